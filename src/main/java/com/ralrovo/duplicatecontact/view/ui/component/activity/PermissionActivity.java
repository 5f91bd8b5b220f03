package com.ralrovo.duplicatecontact.view.ui.component.activity;

import android.content.Intent;
import android.view.View;

import app.scan.base.BaseActivity;

import com.ralrovo.duplicatecontact.R;
import com.ralrovo.duplicatecontact.engine.TransLaunchFullAdsActivity;

/**
 * Reached from the splash. It asks for the contacts and storage permissions and, once all are
 * granted, goes on to the launch transition, passing the notification click extras on.
 */
public final class PermissionActivity extends BaseActivity {

    public static final int PERMISSION_REQUEST_CODE = 101;

    public boolean launched;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_permission;
    }

    @Override
    public void initViews() {
        findViewById(R.id.btn_allow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissionsIfNeeded(allPermissions, PERMISSION_REQUEST_CODE);
            }
        });
        if (hasPermissions(allPermissions)) {
            goToLaunch();
        } else {
            requestPermissionsIfNeeded(allPermissions, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE && hasPermissions(allPermissions)) {
            goToLaunch();
        }
    }

    /**
     * Same forwarding rule as the splash: click_type and click_value go on only when both are set.
     */
    public void goToLaunch() {
        if (launched) {
            return;
        }
        launched = true;
        Intent intent = new Intent(this, TransLaunchFullAdsActivity.class).putExtra("full_ads_type", "Launch");
        String clickType = getIntent().getStringExtra("click_type");
        String clickValue = getIntent().getStringExtra("click_value");
        if (clickType != null && clickValue != null) {
            intent.putExtra("click_type", clickType).putExtra("click_value", clickValue);
        }
        startActivity(intent);
        finish();
    }
}
