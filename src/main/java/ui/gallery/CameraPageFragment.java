package ui.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.valtevel.woworker.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;

import app.util.StringUtils;
import strings.StringDecoder;

/**
 * The gallery picker's camera page: takes a new photo into the app's cache and returns it to
 * the attach picker as a picked photo.
 */
public class CameraPageFragment extends Fragment {

    private static final String KEY_PHOTO_URI = "photo_uri";

    private Uri photoUri;

    private final ActivityResultLauncher<Uri> takePicture =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), this::onPictureTaken);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PHOTO_URI, photoUri);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        Button cameraButton = new Button(requireContext());
        cameraButton.setText(StringUtils.translate("CAMERA"));
        cameraButton.setTextColor(AppUtils.primaryColor);
        cameraButton.setOnClickListener(v -> openCamera());
        root.addView(cameraButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    private void openCamera() {
        File file = new File(requireContext().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        // The same FileProvider authority the uploads share files with.
        photoUri = FileProvider.getUriForFile(requireContext(),
                requireContext().getApplicationContext().getPackageName() + StringDecoder.decode(-70306564379366L),
                file);
        takePicture.launch(photoUri);
    }

    private void onPictureTaken(Boolean saved) {
        Activity activity = getActivity();
        if (activity == null || saved == null || !saved || photoUri == null) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(photoUri);
        Intent data = new Intent();
        data.putParcelableArrayListExtra(StringDecoder.decode(-188753172468454L), uris);
        activity.setResult(MediaGridFragment.RESULT_IMAGES, data);
        activity.finish();
    }
}
