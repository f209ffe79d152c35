/*
 * A bottom sheet that shows the city from the device's last known location and offers two rows:
 * use it, or reset it. On show, a usable fix is reverse-geocoded into province plus city for the
 * label. Without a fix, the code checks that location services are on, requests permission if
 * needed and asks LocationUtils for a new fix. If services are off, it shows a toast. Either row
 * passes the label's current text to the callback and dismisses the sheet.
 */
package com.ralrorex.dingding.dialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.utils.LocationUtils;
import com.module.tools.util.ToastUtil;

import java.io.IOException;
import java.util.List;

public class CityChoiceDialog extends FullScreenDialog implements View.OnClickListener {

    /**
     * Set by show(String).
     */
    String title;


    CityChoiceDialogCallback callback;

    // 定位所需权限
    private String[] mPermission = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * The label both rows read back when tapped.
     */
    TextView tv_current_location;

    public CityChoiceDialog(@NonNull Context context) {
        super(context);
    }

    public CityChoiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CityChoiceDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public void setCallback(CityChoiceDialogCallback callback) {
        this.callback = callback;
    }


    @Override
    public void initViews(View view) {
        setCanceledOnTouchOutside(true);
        findViewById(R.id.ll_current_location).setOnClickListener(this);
        findViewById(R.id.ll_reset_location).setOnClickListener(this);
        this.tv_current_location = find_view(R.id.tv_current_location);

    }


    public void show(String title) {
        this.title = title;
        super.show();
        // The lookup runs after the sheet is shown, so the label may change while the sheet is
        // visible.
        setLocation();
    }

    private void setLocation() {
        // A fix with latitude exactly 0 is treated the same as no fix.
        Location lc = LocationUtils.getInstance(activity).showLocation();
        if (lc != null && lc.getLatitude() != 0) {
            // 获取位置信息
            Geocoder localGeocoder = new Geocoder(activity);
            List<Address> listAddress = null;
            // Asks for at most one address. On an IOException the list stays null and the label
            // keeps its previous text.
            try {
                listAddress = localGeocoder.getFromLocation(lc.getLatitude(), lc.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (listAddress != null && listAddress.size() > 0) {
                // Each address overwrites the label, so the last one wins; with a limit of one, at
                // most one pass runs.
                for (int i = 0; i < listAddress.size(); i++) {
                    Address address = listAddress.get(i);
                    String addressAdminArea = address.getAdminArea();//省份
                    String addressLocality = address.getLocality();//城市
                    // The text is province plus city. The city is dropped when it is
                    // empty or equal to the province, for example "北京"+"北京" gives "北京".
                    tv_current_location.setText(addressAdminArea + (TextUtils.isEmpty(addressLocality) || addressLocality.equals(addressAdminArea) ? "" : addressLocality));
                }
            }
        } else {
            if (LocationUtils.isLocServiceEnable(getContext())) {
                // From API 23 on, a granted permission asks for a fresh fix (kept for the next
                // showLocation) and returns. A denied permission is requested and then falls
                // through to getLocation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    if (checkPermission == PackageManager.PERMISSION_GRANTED) {
                        LocationUtils.getInstance(getContext()).getLocation();
                        return;
                    } else if (checkPermission == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(getActivity(), mPermission, 1);
                    }
                }
                // This path only asks for a new fix and does not fill the label; the new fix is
                // read by the next showLocation in a later show.
                LocationUtils.getInstance(activity).getLocation();
            } else {
                ToastUtil.show(getContext().getString(R.string.location_open_tip));
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Both rows close the sheet whether or not a callback is set. If no address was resolved,
        // the text passed is whatever the label held from its layout.
        switch (v.getId()) {
            case R.id.ll_current_location:
                if (callback != null) {
                    callback.currentLocation(tv_current_location.getText().toString());
                }
                dismiss();
                break;
            case R.id.ll_reset_location:
                if (callback != null) {
                    callback.resetLocation(tv_current_location.getText().toString());
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface CityChoiceDialogCallback {
        void resetLocation(String location);

        void currentLocation(String location);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.city_choice_dialog;
    }
}
