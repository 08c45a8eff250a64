/*
 * Hosts a BarcodeReader fragment in the cScan container and lets the user either scan or type into
 * etCon and confirm with cEdit. Both paths end in returnResult, which switches the torch off first
 * if this screen lit it. isTorchOn is the only state shared by the torch button, setTorch and
 * returnResult.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.barcode.Barcode;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.databinding.ActivityScanQrBinding;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import info.androidhive.barcode.BarcodeReader;

import java.util.List;

/** Barcode scanner: returns the scanned or typed number as the "result" extra with RESULT_OK; back cancels. */
public class ScanQrActivity extends AppCompatActivity implements BarcodeReader.BarcodeReaderListener {

    public static final String TAG = "ScanQrActivity";

    Context context;
    BasicUtils basicUtils;
    ActivityScanQrBinding b;
    boolean isTorchOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityScanQrBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        init();
    }

    private void init() {
        context = this;
        basicUtils = new BasicUtils(context);
        // After a recreation such as a rotation, the fragment manager restores the reader itself.
        // A reader is therefore added only when the container is empty; adding it every time would
        // stack a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.cScan) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.cScan, new BarcodeReader()).commit();

        b.cEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that input of only spaces counts as empty and gets the alert instead
                // of being returned.
                String con = b.etCon.getText().toString().trim();
                if (con.length() == 0)
                    basicUtils.showCustomAlert("Enter Consignment No.!");
                else
                    returnResult(con);
            }
        });
        b.cClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.etCon.setText("");
            }
        });
        b.cvTorch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setTorch(!isTorchOn);
            }
        });
    }

    private void setTorch(boolean on) {
        try {
            // setTorchMode exists only from API 23, so older devices jump straight to the catch
            // block and get the same alert as a device without a flash.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) throw new UnsupportedOperationException();
            CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            // Uses the first camera id; an empty id list throws into the catch, and isTorchOn is
            // left unchanged because it is set only after this call succeeds.
            cameraManager.setTorchMode(cameraManager.getCameraIdList()[0], on);
            isTorchOn = on;
            // The icon is fully opaque while lit and half transparent while off.
            b.ivTorch.setAlpha(on ? 1f : 0.5f);
        } catch (Exception e) {
            Log.e(TAG, "setTorch: " + e);
            basicUtils.showCustomAlert("Torch not available!");
        }
    }

    private void returnResult(String result) {
        // Turned off before leaving so the torch is not left lit after this screen closes.
        if (isTorchOn) setTorch(false);
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }

    @Override
    public void onScanned(final Barcode barcode) {
        // The reader may call back off the main thread, so the beep, setResult and finish are
        // posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                basicUtils.playBeep();
                returnResult(barcode.displayValue);
            }
        });
    }

    @Override
    public void onScannedMultiple(List<Barcode> barcodes) {
    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {
    }

    @Override
    public void onScanError(String errorMessage) {
        Log.e(TAG, "onScanError: " + errorMessage);
    }

    @Override
    public void onCameraPermissionDenied() {
        // Asks only while the permission is still missing, with request code 100.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 100);
    }
}
