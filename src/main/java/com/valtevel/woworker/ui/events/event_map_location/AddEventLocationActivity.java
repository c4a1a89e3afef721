package com.valtevel.woworker.ui.events.event_map_location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.AppUtils;

import java.util.List;

import app.base.BaseActivity;
import app.binding.ActivityEventLocationBinding;
import app.util.StringUtils;
import permission.PermissionCallback;
import permission.PermissionHelper;
import strings.StringDecoder;

/**
 * Lets the user name a place and, with the map switched on, pin it at the device's current
 * position. Saving returns the place as a LocationEvent with result code 120. Without the
 * location permission the map part explains it and offers the app's settings.
 */
public class AddEventLocationActivity extends BaseActivity implements LocationListener {

    public static final int RESULT_LOCATION = 120;

    private ActivityEventLocationBinding binding;
    private LocationManager locationManager;
    private Location currentLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEventLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar(binding.toolbar);

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        binding.mapLayout.setVisibility(View.GONE);
        binding.permissionsLayout.setVisibility(View.GONE);
        binding.saveButton.setColorButton(AppUtils.primaryColor);
        binding.saveButton.setOnButtonClickListener(v -> save());
        binding.settingsButton.setOnClickListener(v -> openAppSettings());
        binding.showMap.setOnCheckedChangeListener((button, checked) -> onShowMapChanged(checked));
    }

    private void onShowMapChanged(boolean show) {
        if (show) {
            binding.mapLayout.setVisibility(View.VISIBLE);
            requestLocation();
        } else {
            stopLocationUpdates();
            currentLocation = null;
            binding.mapLayout.setVisibility(View.GONE);
            binding.permissionsLayout.setVisibility(View.GONE);
        }
    }

    private void requestLocation() {
        PermissionHelper.PermissionBuilder builder = PermissionHelper.builder();
        builder.setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                binding.permissionsLayout.setVisibility(View.GONE);
                startLocationUpdates();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                binding.permissionsLayout.setVisibility(View.VISIBLE);
            }
        });
        builder.setPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        builder.check();
    }

    /**
     * Starts from the last position known and follows the updates while the map is on.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        if (locationManager == null) {
            return;
        }
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (currentLocation == null || last.getTime() > currentLocation.getTime())) {
                    currentLocation = last;
                }
                locationManager.requestLocationUpdates(provider, 0L, 0f, this);
            }
        } catch (SecurityException e) {
            binding.permissionsLayout.setVisibility(View.VISIBLE);
        }
    }

    private void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    /**
     * A place needs a name; with the map on, it is pinned at the current position when one is
     * known.
     */
    private void save() {
        String title = binding.locationText.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            binding.locationText.setError(StringUtils.translate("REQUIRED_FIELD"));
            return;
        }
        String latitude = null;
        String longitude = null;
        if (binding.showMap.isChecked() && currentLocation != null) {
            latitude = String.valueOf(currentLocation.getLatitude());
            longitude = String.valueOf(currentLocation.getLongitude());
        }
        Intent data = new Intent();
        data.putExtra(StringDecoder.decode(-188774647304934L), new LocationEvent(title, latitude, longitude));
        setResult(RESULT_LOCATION, data);
        hideSoftKeyboard();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            hideSoftKeyboard();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the settings with the permission now granted.
        if (binding.showMap.isChecked()) {
            requestLocation();
        }
    }

    @Override
    protected void onPause() {
        stopLocationUpdates();
        super.onPause();
    }

    @Override
    public void onLocationChanged(Location location) {
        currentLocation = location;
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
