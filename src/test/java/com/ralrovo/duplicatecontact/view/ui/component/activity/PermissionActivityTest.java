/*
 * Robolectric test of the permission screen: it must ask for all of its permissions, stay put when
 * they are denied, and, once they are granted, finish and start TransLaunchFullAdsActivity with
 * the incoming click extras forwarded. The permission results are fed straight into
 * onRequestPermissionsResult, and the shadow application's grants are set to match.
 */
package com.ralrovo.duplicatecontact.view.ui.component.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.ralrovo.duplicatecontact.engine.TransLaunchFullAdsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * Builds one grant result per permission, all equal; results(3, PERMISSION_DENIED) gives three
     * denials.
     */
    private static int[] results(int count, int result) {
        int[] results = new int[count];
        Arrays.fill(results, result);
        return results;
    }

    @Test
    public void goesOnToTheLaunchTransitionOnlyOnceAllPermissionsAreGranted() {
        // The click extras are supplied here so the test can check that they reach the next screen
        // unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class)
                .putExtra("click_type", "deeplink").putExtra("click_value", "backup");
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request must cover exactly the activity's full permission list.
        assertArrayEquals(activity.allPermissions, request.requestedPermissions);
        // The system's permission dialog is the only screen started so far.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Denying every permission must start nothing and keep the screen open.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                results(request.requestedPermissions.length, PackageManager.PERMISSION_DENIED));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // The grants are also recorded in the shadow application, so a later permission check
        // agrees with the granted results.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                results(request.requestedPermissions.length, PackageManager.PERMISSION_GRANTED));
        // After the grant the only screen started is the launch transition, typed Launch and
        // carrying both click extras.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Launch", next.getStringExtra("full_ads_type"));
        assertEquals("deeplink", next.getStringExtra("click_type"));
        assertEquals("backup", next.getStringExtra("click_value"));
        assertTrue(activity.isFinishing());
    }
}
