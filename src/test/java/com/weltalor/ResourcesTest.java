/*
 * Robolectric tests that the resource ids generated for the app and for the com.lansavio library
 * resolve to resources of the matching type and name in the com.weltalor package. They also check
 * that the manifest declares the C2D_MESSAGE permission with signature protection, and the app
 * label and icon. Both id tests share checkIds, which walks each nested type class of an R class
 * by reflection.
 */
package com.weltalor;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void appIdsNameTheirResources() throws Exception {
		checkIds(com.weltalor.R.class);
	}

	@Test
	public void libraryIdsNameTheSameResources() throws Exception {
		// The library's ids must resolve under the com.weltalor package, because checkIds always
		// builds that prefix.
		checkIds(com.lansavio.R.class);
	}

	@Test
	public void manifestDeclaresPermissionAndApplication() throws Exception {
		PackageManager pm = app.getPackageManager();
		PermissionInfo permission = pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
		assertEquals("com.weltalor", permission.packageName);
		assertEquals(PermissionInfo.PROTECTION_SIGNATURE, permission.getProtection());
		ApplicationInfo info = pm.getApplicationInfo("com.weltalor", 0);
		assertEquals(R.string.app_name, info.labelRes);
		assertEquals(app.getString(R.string.app_name), pm.getApplicationLabel(info).toString());
		assertEquals(R.mipmap.icon, info.icon);
	}

	/** Each int field of each type names its own resource; each styleable index X_y points in X at attr y. */
	private void checkIds(Class<?> r) throws Exception {
		Resources res = app.getResources();
		for (Class<?> type : r.getClasses()) {
			for (Field field : type.getFields()) {
				String name = field.getName();
				// Skips non-int fields, such as styleable int[] arrays, which are reached only
				// through their index fields.
				if (field.getType() != int.class) {
					continue;
				}
				if (type.getSimpleName().equals("styleable")) {
					// Splits at the first underscore, so field Foo_bar reads array Foo and expects
					// attr bar.
					int cut = name.indexOf('_');
					int[] attrs = (int[]) type.getField(name.substring(0, cut)).get(null);
					// The index field's value picks an array entry, whose id must name that attr.
					// The field name serves as the failure message.
					assertEquals(name, "com.weltalor:attr/" + name.substring(cut + 1), res.getResourceName(attrs[field.getInt(null)]));
				} else {
					assertEquals("com.weltalor:" + type.getSimpleName() + "/" + name, res.getResourceName(field.getInt(null)));
				}
			}
		}
	}
}
