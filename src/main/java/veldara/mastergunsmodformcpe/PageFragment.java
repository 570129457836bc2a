/*
 * One pager page showing the picture and text of the ModelManager item at its index; the last page
 * uses a different layout, and a download button is wired up on whichever layout has one. The
 * button copies a bundled asset into the public Downloads folder on a worker thread, first asking
 * for storage write permission on Android 6.0 and later. That permission answer comes back through
 * the host activity. After a successful copy the page shows a toast, opens a rating dialog whose
 * buttons the activity handles, and asks the media scanner to index the file.
 */
package veldara.mastergunsmodformcpe;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.stepstone.apprating.AppRatingDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class PageFragment extends Fragment {
    protected int index;
    protected int pageCount;
    protected PictureItem item;

    protected ImageView imageView;
    protected TextView textView;
    protected Button downloadButton;

    /**
     * The index travels in the arguments bundle, so it survives the system recreating the
     * fragment.
     */
    public static PageFragment newInstance(int index) {
        PageFragment result = new PageFragment();
        Bundle args = new Bundle();
        args.putInt("arg_index", index);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        index = getArguments().getInt("arg_index");
        pageCount = ModelManager.getInstance(getActivity()).getCount();

        // getItem returns null for an index outside the list.
        item = ModelManager.getInstance(getActivity()).getItem(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result;

        // The last index is pageCount - 1; with 5 items page 4 gets fragment_main_last and pages 0
        // to 3 get fragment_main.
        if (index != pageCount - 1) {
            result = inflater.inflate(R.layout.fragment_main, container, false);
        } else {
            result = inflater.inflate(R.layout.fragment_main_last, container, false);
        }

        imageView = result.findViewById(R.id.imageview_mine);
        imageView.setImageBitmap(item.getPicture());

        textView = result.findViewById(R.id.textview_mine);
        textView.setText(item.getText());

        downloadButton = result.findViewById(R.id.button_download);
        // Only a layout that contains the button gets a click handler.
        if (downloadButton != null) {
            downloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Above API 22, meaning Android 6.0 and later, write access is a runtime
                    // permission; older versions grant it at install, so the copy starts at once.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        if (!hasStoragePermission()) {
                            // Requested through the activity with code 104, so the answer arrives
                            // in the activity's onRequestPermissionsResult, which relays it to
                            // this fragment.
                            ActivityCompat.requestPermissions(getActivity(), new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 104);
                        } else {
                            downloadModel();
                        }
                    } else {
                        downloadModel();
                    }
                }
            });
        }

        return result;
    }

    private void downloadModel() {
        // The target directory is resolved on the main thread and passed to the task as its only
        // parameter.
        new ModelCopyTask().execute(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
    }

    private class ModelCopyTask extends AsyncTask<String, Void, File> {

        /**
         * Used both as the asset name under download/ and as the name of the written file.
         */
        private String fileName = "weapon.modpkg";

        @Override
        protected File doInBackground(String... params) {
            return copyToStorage(params);
        }

        @Override
        protected void onPostExecute(File file) {
            onCopyFinished(file);
        }

        /**
         * Copies in 1 KB chunks until read returns -1, overwriting any file of the same name. Any
         * exception, such as a missing asset or an unwritable folder, makes the result null, so
         * the caller reports failure.
         */
        protected File copyToStorage(String... params) {

            String destination = params[0];

            AssetManager am = getActivity().getAssets();
            InputStream in = null;
            OutputStream out = null;

            File result = null;

            try {
                in = am.open("download/" + fileName);
                result = new File(destination, fileName);
                out = new FileOutputStream(result);
                byte[] buf = new byte[1024];
                int len;

                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }

                in.close();

                out.flush();
                out.close();
            } catch (Exception e) {
                Log.e("MainFrgament", "Error while copying file", e);
                result = null;
            } finally {
                // Closes whichever streams were opened when the copy stopped early.
                try {
                    if (out != null) {
                        out.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    // nothing more to save
                }
            }

            return result;
        }

        protected void onCopyFinished(File file) {
            // Runs on the main thread; both branches check getActivity because the fragment may
            // have been detached during the copy, in which case nothing is shown.
            if (file != null && getActivity() != null) {
                Toast.makeText(getActivity(), R.string.download_finish, Toast.LENGTH_SHORT).show();

                showRateDialog();

                // The scan broadcast makes the new file visible to apps that list media.
                getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } else if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.download_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds and shows the rating dialog, whose listener interface OsnovnaActivity implements. Any
     * failure while building or showing it is only logged.
     */
    protected void showRateDialog() {
        try {
            new AppRatingDialog.Builder()
                    .setPositiveButtonText(R.string.positive_button)
                    .setNegativeButtonText(R.string.negative_button)
                    .setNeutralButtonText(R.string.neutral_button)
                    .setNoteDescriptions(Arrays.asList(getResources().getStringArray(R.array.dialog_notes)))
                    .setDefaultRating(3)
                    .setTitle(R.string.dialog_rate_title)
                    .setDescription(R.string.dialog_rate_description)
                    .setDefaultComment(R.string.dialog_rate_default_comment)
                    .setStarColor(R.color.starColor)
                    .setNoteDescriptionTextColor(R.color.noteDescriptionTextColor)
                    .setTitleTextColor(R.color.titleTextColor)
                    .setDescriptionTextColor(android.R.color.white)
                    .setHint(R.string.dialog_rate_hint)
                    .setHintTextColor(android.R.color.holo_blue_dark)
                    .setCommentTextColor(R.color.commentTextColor)
                    .setCommentBackgroundColor(R.color.colorPrimaryDark)
                    .setWindowAnimation(R.style.MyDialogFadeAnimation)
                    .create(getActivity())
                    .show();
        } catch (Exception ex) {
            Log.e("MainFragment", "Error while showing final dialog", ex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 104 matches the download button's request; the permission is checked again instead
        // of reading grantResults, and a refusal simply does nothing.
        switch (requestCode) {
            case 104:
                if (hasStoragePermission()) {
                    downloadModel();
                }

                break;
        }
    }

    protected boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
