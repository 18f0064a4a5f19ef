/*
 * Lets the user capture a profile photo and the front and back photos of an identity document,
 * keeping each as a URI or path string and showing it in the bound views. Every capture first
 * requests camera and storage permissions, then starts ClickImageActivity with its own request
 * code (111 profile, 654 front, 644 back); onActivityResult routes the returned "onPhotoTaken"
 * string by that code into the matching path field and refreshes the views. onCreateView binds
 * views, sets localized labels, publishes this instance in AppState and, when a BuildingResource
 * was supplied, fills the three paths from it.
 */
package com.dalredex.gatekeeper.buildingResources;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.common.AppPreferences;
import app.common.AppState;
import app.common.AppUtils;
import app.common.SingleClickListener;

import com.dalredex.gatekeeper.ClickImageActivity;
import com.dalredex.gatekeeper.R;
import com.dalredex.gatekeeper.askPermission.PermissionHelper;
import com.dalredex.gatekeeper.fragment.FullScreenImageFragment;
import com.dalredex.gatekeeper.networkResponce.BuildingResourceResponse;

import app.permission.PermissionCallback;

public class IdentityDocFragment extends Fragment {
    /**
     * Empty or null means no profile image; RemovePic resets it to "" and request 111 sets it,
     * while showProfileImage runs only after a non-empty value is set.
     */
    public String profileImagePath = "";
    /**
     * Filled by loadFromResource or by a request 654 result; showIdentityImages shows the front
     * image only when this is non-null and non-empty.
     */
    public String frontImagePath = "";
    public String backImagePath = "";
    @BindView(R.id.lin_camera)
    public LinearLayout lin_camera;
    @BindView(R.id.removeImage)
    public TextView removeImage;
    @BindView(R.id.iv_view)
    public ImageView iv_view;
    @BindView(R.id.lin_front_holder)
    public LinearLayout linFrontHolder;
    @BindView(R.id.rel_front_image)
    public RelativeLayout relFrontImage;
    @BindView(R.id.lin_back_holder)
    public LinearLayout linBackHolder;
    @BindView(R.id.rel_back_image)
    public RelativeLayout relBackImage;
    @BindView(R.id.iv_front_img)
    public ImageView ivFrontImg;
    @BindView(R.id.iv_back_img)
    public ImageView ivBackImg;
    @BindView(R.id.tvProfileImage)
    public TextView tvProfileImage;
    @BindView(R.id.tvAddphoto)
    public TextView tvAddphoto;
    @BindView(R.id.tvAddBackPhoto)
    public TextView tvAddBackPhoto;
    @BindView(R.id.tvidentifyDoc)
    public TextView tvidentifyDoc;
    @BindView(R.id.removefile)
    public TextView removefile;
    /**
     * Set only by the one-argument constructor; when non-null, onCreateView copies its three image
     * paths into the fields above.
     */
    public BuildingResourceResponse.BuildingResource buildingResource;
    /**
     * Created in onCreateView before setLabels, which reads every label through it.
     */
    public AppPreferences languageStrings;
    @BindView(R.id.ps_barF)
    public ProgressBar ps_barF;
    @BindView(R.id.ps_barB)
    public ProgressBar ps_barB;

    public IdentityDocFragment() {
        // Required empty public constructor
    }

    public IdentityDocFragment(BuildingResourceResponse.BuildingResource _edit) {
        buildingResource = _edit;
    }

    @OnClick(R.id.lin_camera)
    public void ClickImage() {
        PermissionHelper.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                null, null, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getActivity(), ClickImageActivity.class);
                        // Started from the fragment rather than the activity so the result reaches
                        // this fragment's onActivityResult.
                        startActivityForResult(intent, 111);
                    }
                });
    }

    /**
     * Undoes showProfileImage, restoring the camera placeholder and hiding the image and its
     * remove label.
     */
    @OnClick(R.id.removeImage)
    public void RemovePic() {
        profileImagePath = "";
        lin_camera.setVisibility(View.VISIBLE);
        iv_view.setVisibility(View.GONE);
        removeImage.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_view)
    public void iv_view() {
        FragmentManager fm2 = getChildFragmentManager();
        // The name comes from AppState.basicDetailsFragment and the path from AppState.identityDocFragment,
        // so both must be set before the image is tapped.
        FullScreenImageFragment editNameDialogFragment = new FullScreenImageFragment(AppState.basicDetailsFragment.editFullName.getText(), AppState.identityDocFragment.profileImagePath);
        editNameDialogFragment.show(fm2, "img");
    }

    /**
     * Requires a non-null buildingResource. The profile view and identity images are shown only
     * when their paths are non-empty.
     */
    public void loadFromResource() {
        // These getters may return null, so every later use checks for null as well as for length
        // zero.
        profileImagePath = buildingResource.getEmpProfile();
        frontImagePath = buildingResource.getEmpIdProofFront();
        backImagePath = buildingResource.getEmpIdProofBack();
        // Only the profile path is checked here; showIdentityImages checks the front and back
        // paths itself.
        if (profileImagePath != null && profileImagePath.length() > 0) {
            showProfileImage();
        }
        showIdentityImages();
    }

    /**
     * Expects profileImagePath to be non-empty; it loads that image into iv_view and swaps the
     * camera placeholder for the image and its remove label.
     */
    public void showProfileImage() {
        AppUtils.loadPaddedLogo(getActivity(), iv_view, profileImagePath);
        lin_camera.setVisibility(View.GONE);
        iv_view.setVisibility(View.VISIBLE);
        removeImage.setVisibility(View.VISIBLE);
    }

    public void setLabels() {
        // Concatenating with "" turns each lookup result into a String for setText.
        tvProfileImage.setText("" + languageStrings.getJsonValue("profile_image"));
        removeImage.setText("" + languageStrings.getJsonValue("remove_profile_image"));
        tvAddphoto.setText("" + languageStrings.getJsonValue("add_front_photo"));
        tvAddBackPhoto.setText("" + languageStrings.getJsonValue("add_back_photo"));
        tvidentifyDoc.setText("" + languageStrings.getJsonValue("identity_doc"));
        removefile.setText("" + languageStrings.getJsonValue("remove_identity_doc"));
    }

    /**
     * Handles each side independently, so a missing back path still lets the front show. It
     * reloads every side that has a path, so after a front capture (654) with a back path already
     * set, both images load again.
     */
    public void showIdentityImages() {
        if (backImagePath != null && backImagePath.length() > 0) {
            // The progress bar is made visible before the load starts and is passed to
            // loadImageWithProgress together with the target view.
            ps_barB.setVisibility(View.VISIBLE);
            AppUtils.loadImageWithProgress(getActivity(), ivBackImg, backImagePath, ps_barB);
            linBackHolder.setVisibility(View.GONE);
            ivBackImg.setVisibility(View.VISIBLE);
        }
        if (frontImagePath != null && frontImagePath.length() > 0) {
            ps_barF.setVisibility(View.VISIBLE);
            AppUtils.loadImageWithProgress(getActivity(), ivFrontImg, frontImagePath, ps_barF);
            linFrontHolder.setVisibility(View.GONE);
            ivFrontImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 111: {
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }

                    // The photo arrives as a string extra; parsing it and calling toString stores
                    // it in URI string form.
                    String picUri = (data.getStringExtra("onPhotoTaken"));
                    Uri imageUri=Uri.parse(picUri);
                    profileImagePath =imageUri.toString();

                    showProfileImage();
                }
                break;
            }
            // Front identity photo, requested by the relFrontImage handler.
            case 654: {
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    String picUri = (data.getStringExtra("onPhotoTaken"));
                    Uri imageUri=Uri.parse(picUri);
                    frontImagePath = imageUri.toString();
                    showIdentityImages();

                }
                break;
            }
            // Back identity photo, requested by the relBackImage handler.
            case 644: {
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }

                    String picUri = (data.getStringExtra("onPhotoTaken"));
                    Uri imageUri=Uri.parse(picUri);
                    backImagePath =imageUri.toString();
                    showIdentityImages();
                }

                break;

            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_identity_doc, container, false);
        // Binding must come first, because setLabels and loadFromResource write to the bound
        // views.
        ButterKnife.bind(this, view);
        languageStrings = new AppPreferences(getActivity());
        setLabels();
        // iv_view reads the profile path back through this static reference, so it points to the
        // most recently created view of this fragment.
        AppState.identityDocFragment = this;
        if (buildingResource != null) {
            // Runs after setLabels and binding, so the resource images go into views that already
            // exist.
            loadFromResource();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // SingleClickListener wraps the tap handling; this front handler passes a rationale string
        // to the permission request, while the back handler passes null.
        relFrontImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                PermissionHelper.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        getString(R.string.camera_storege_per), null, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(getActivity(), ClickImageActivity.class);
                                // The code 654 must match the front case in onActivityResult, or
                                // the captured photo would be dropped.
                                startActivityForResult(intent, 654);
                            }
                        });
            }
        });

        relBackImage.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                PermissionHelper.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        null, null, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(getActivity(), ClickImageActivity.class);
                                // The code 644 must match the back case in onActivityResult.
                                startActivityForResult(intent, 644);
                            }
                        });
            }
        });
    }
}
