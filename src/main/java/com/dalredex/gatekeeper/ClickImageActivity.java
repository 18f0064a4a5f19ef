/*
 * Screen that opens the Pix picker at once for one rear-camera picture and returns the chosen
 * file's absolute path to its caller in the "onPhotoTaken" extra with RESULT_OK.
 */
package com.dalredex.gatekeeper;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fxn.pix.Pix;

import java.io.File;
import java.util.ArrayList;

import app.common.AppPreferences;

public class ClickImageActivity extends AppCompatActivity {

    @BindView(R.id.img_data)
    public ImageView img_data;

    public ArrayList<String> selectedPaths = new ArrayList<>();
    public com.fxn.pix.Options pixOptions;
    public AppPreferences session;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_image);
        ButterKnife.bind(this);
        session = new AppPreferences(this);


        // Request code 111 ties the picker's answer to onActivityResult; a count of 1 allows a
        // single image, and the path is a fixed storage root.
        pixOptions = com.fxn.pix.Options.init()
                .setRequestCode(111)
                .setCount(1)
                .setFrontfacing(false)
                .setMode(com.fxn.pix.Options.Mode.Picture)
                .setScreenOrientation(1)
                .setPath("/storage/self/primary")
        ;



        Pix.start(this, pixOptions);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 111) {
            if (resultCode == RESULT_OK && data != null) {
                // Pix.IMAGE_RESULTS holds the chosen paths; only the first is used.
                selectedPaths = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);

                if (selectedPaths != null) {


                    File file = new File(selectedPaths.get(0));
                    Intent intent = new Intent();
                    intent.putExtra("onPhotoTaken", file.getAbsolutePath());
                    // setResult comes before the finish below, so the caller receives the path.
                    setResult(RESULT_OK, intent);

                }else{
                    finish();
                }

            }
            // Each result for code 111 ends the activity, whether picking succeeded, was cancelled
            // or brought no data; a cancel returns the default RESULT_CANCELED.
            finish();
        }


    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For request code 9921, a granted first permission restarts the picker with the same
        // options; a denial shows the localized message from session, and "" + makes a string even
        // from null.
        if (requestCode == 9921) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Pix.start(this, pixOptions);
            } else {
                Toast.makeText(this, "" + session.getJsonValue("approve_permissions_to_open_imagePicker"), Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
