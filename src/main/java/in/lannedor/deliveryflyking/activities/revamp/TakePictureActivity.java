/*
 * Collects proof-of-delivery photos for the DRS id passed as the "drsId" extra, having the camera
 * app write each picture into a file under the app's external files folder. imagepaths is the
 * shared state: the thumbnail strip, the remaining-clicks counter, the preview dialog and
 * createPdf all read it, while captures and deletes change it. Upload runs PutPODInAws off the
 * main thread to build the PDF and put it in S3. Only on success does volleyCloseDRS report the
 * PDF name to the server, and a confirmed close deletes the photo files and ends the screen.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfWriter;
import com.yalantis.ucrop.UCrop;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.activities.databinding.ActivityTakePictureBinding;
import in.lannedor.deliveryflyking.activities.databinding.DialogImagePreviewBinding;
import in.lannedor.deliveryflyking.activities.databinding.ItemSmallPreviewBinding;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;
import in.lannedor.deliveryflyking.utils.PostJsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** DRS POD photos: takes up to 20 pictures, makes them one PDF, uploads it to S3 scancopyofdrs and closes the DRS with it. */
public class TakePictureActivity extends AppCompatActivity {

    public static final String TAG = "TakePictureActivity";
    /**
     * Request code for the camera app; UCrop results come back under UCrop.REQUEST_CROP instead.
     */
    private static final int CAMERA_POD_REQUEST = 1380;
    private static final int MAX_PICTURES = 20;
    private static final String MY_BUCKET = "scancopyofdrs";

    Context context;
    BasicUtils basicUtils;
    DatabaseHandler db;
    ActivityTakePictureBinding b;
    /**
     * output holds the PDF file name. It is set in createPdf and then used as the S3 key and in
     * the DRS close request, so it must be set before either.
     */
    String drsId, timeStamp, output;
    File newdir, pathFile;
    /**
     * Ordered list of captured files; its indices are the adapter positions.
     */
    ArrayList<File> imagepaths = new ArrayList<>();
    PreviewAdapter adapter;
    AmazonS3Client s3Client;
    /**
     * Only ever increments, so picture names stay unique after deletes and cancelled captures,
     * though the numbers may have gaps.
     */
    int picCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityTakePictureBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());
        init();
    }

    private void init() {
        context = this;
        basicUtils = new BasicUtils(context);
        db = new DatabaseHandler(context);
        drsId = getIntent().getStringExtra("drsId");
        // Taken once per screen, so every picture and the PDF of one session share it, and only
        // picCount tells the pictures apart.
        timeStamp = BasicUtils.getTimeStamp("yyyyMMdd_HHmmss_SSS");
        newdir = new File(getExternalFilesDir(null) + "/DELIVERY SKYKING/POD/");
        newdir.mkdirs();
        // Credentials come from a Cognito identity pool in AP_SOUTHEAST_1 and are cached by the
        // provider between calls.
        s3Client = new AmazonS3Client(new CognitoCachingCredentialsProvider(this,
                "ap-southeast-1:00000000-0000-0000-0000-000000000000", Regions.AP_SOUTHEAST_1));

        adapter = new PreviewAdapter();
        b.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        b.recyclerView.setAdapter(adapter);
        b.tvClickDelayTimer.setVisibility(View.GONE);
        // Shows the full allowance before any picture is taken.
        updateCount();

        b.flCaptureImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeImage();
            }
        });
        b.ivPreviewToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.recyclerView.setVisibility(b.recyclerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        b.fabUploadPod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list would give a PDF without pictures, so upload is refused until at
                // least one picture exists.
                if (imagepaths.isEmpty())
                    basicUtils.showCustomAlert("Take a picture of the POD first!");
                else
                    new PutPODInAws().execute();
            }
        });
    }

    private void updateCount() {
        // With 3 pictures this reads "Available clicks : 17". It is called after every add and
        // delete.
        b.tvAvailableClick.setText("Available clicks : " + (MAX_PICTURES - imagepaths.size()));
    }

    private void takeImage() {
        // Checked before the permission, so a full list never leads to a permission prompt.
        if (imagepaths.size() >= MAX_PICTURES) {
            basicUtils.showCustomAlert("You can upload 20 images at a time!");
            return;
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // This call does not start the camera; the user must tap capture again once the
            // permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        // For DRS 57 and the third capture this gives skyking_branch_57_<timeStamp>_3.png.
        // pathFile holds only the latest target, which onActivityResult checks.
        pathFile = new File(newdir, "skyking_branch_" + drsId + "_" + timeStamp + "_" + (++picCount) + ".png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size picture to this file through a content Uri. The
        // authority must match the app's FileProvider, and the write flag lets the camera app use
        // the Uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, getPackageName() + ".provider", pathFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, CAMERA_POD_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // exists() guards against a camera app that reports success without writing the file, and
        // cancelled captures are never listed.
        if (requestCode == CAMERA_POD_REQUEST && resultCode == RESULT_OK && pathFile != null && pathFile.exists()) {
            imagepaths.add(pathFile);
            adapter.notifyItemInserted(imagepaths.size() - 1);
            b.recyclerView.smoothScrollToPosition(imagepaths.size() - 1);
            updateCount();
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // UCrop writes the cropped picture over the same file, so the list is unchanged and
            // only the thumbnails need redrawing.
            adapter.notifyDataSetChanged();
        }
    }

    private void showPreview(final int position) {
        // The file and position are fixed when the dialog opens; the position comes from the
        // tapped holder's current adapter position.
        final File file = imagepaths.get(position);
        final Dialog dialog = new Dialog(context, R.style.DialogSlideAnim);
        final DialogImagePreviewBinding d = DialogImagePreviewBinding.inflate(getLayoutInflater());
        dialog.setContentView(d.getRoot());
        // Decoded at full size for the large preview, unlike the sampled thumbnails.
        d.ivPreview.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        d.ivDismissPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        d.ivDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                file.delete();
                // Removing by index shifts every later picture down one place, so the whole
                // adapter is refreshed rather than one item.
                imagepaths.remove(position);
                adapter.notifyDataSetChanged();
                updateCount();
                dialog.dismiss();
            }
        });
        d.ivCropImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Source and destination are the same file, so a crop replaces the original in
                // place; the result arrives in onActivityResult.
                UCrop.of(Uri.fromFile(file), Uri.fromFile(file)).start(TakePictureActivity.this);
            }
        });
        dialog.show();
    }

    private void createPdf() throws Exception {
        // Named like the pictures but without a count, e.g. skyking_branch_57_<timeStamp>.pdf.
        output = "skyking_branch_" + drsId + "_" + timeStamp + ".pdf";
        Document document = new Document();
        FileOutputStream fos = new FileOutputStream(new File(newdir, output));
        try {
            // The writer streams the document into fos, so document.close, which finishes the PDF,
            // has to run before fos is closed in finally.
            PdfWriter.getInstance(document, fos);
            document.open();
            for (File image : imagepaths) {
                // Each picture is forced to 700 by 1024 pixels whatever its aspect ratio, then
                // saved as JPEG at quality 50 to keep the PDF small.
                Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(image.getPath()), 700, 1024, true);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                Image img = Image.getInstance(stream.toByteArray());
                // A 700 by 1024 image scales by min(550/700, 800/1024) = 0.78125 to about 547 by
                // 800 points, centred on the page.
                img.scaleToFit(550f, 800f);
                img.setAlignment(Element.ALIGN_CENTER);
                document.add(img);
            }
            document.close();
        } finally {
            // If any picture fails to decode or add, the exception leaves the loop, the stream is
            // still closed here, and the caller reports failure.
            fos.close();
        }
    }

    // Makes the PDF and puts it in the AWS bucket, then closes the DRS with it
    private class PutPODInAws extends AsyncTask<Void, Void, Boolean> {
        /**
         * The dialog cannot be cancelled, so the upload cannot be started again while one is
         * running.
         */
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(context);
            pd.setMessage("Working...");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                createPdf();
                // The PDF name doubles as the object key in the bucket.
                s3Client.putObject(new PutObjectRequest(MY_BUCKET, output, new File(newdir, output)));
                return true;
            } catch (Exception e) {
                Log.e(TAG, "Upload to AWS: " + e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean uploaded) {
            pd.dismiss();
            if (uploaded) {
                // The DRS is closed only after the PDF is in the bucket, so the server is never
                // sent a name for a file that was not uploaded.
                volleyCloseDRS();
            } else {
                basicUtils.showCustomAlert("Something went wrong. Please Try again.");
            }
        }
    }

    private void volleyCloseDRS() {
        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyCloseDRS");
        String url = ApiProcessing.DrsInfo.URL;
        // drsId must parse as a number for this call.
        JSONObject object = ApiProcessing.DrsInfo.constructDrs(1, db.getBranchName(), db.getCompanyName(), Double.parseDouble(drsId), output);
        Log.i(TAG, "volleyCloseDRS: " + object);
        details.setAPI_URL(url);
        details.setObject(object);
        basicUtils.showSmallProgressDialog(true);

        PostJsonArrayRequest request = new PostJsonArrayRequest(Request.Method.POST, url, object,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        details.setResponse(response);
                        basicUtils.showSmallProgressDialog(false);
                        // Only a parsed result of 1 counts as closed: then the local pictures are
                        // removed and the screen ends. Any other result leaves the files and the
                        // screen as they are.
                        if (ApiProcessing.DrsInfo.parseResponse(response, context) == 1) {
                            for (File image : imagepaths) image.delete();
                            basicUtils.showCustomAlert("POD UPLOADED");
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                details.setErrorResponse(error.toString());
                basicUtils.showSmallProgressDialog(false);
                basicUtils.showCustomAlert("Timed Out");
                Log.e(TAG, "volleyCloseDRS: Error = " + error);
            }
        });
        SApplication.getInstance().setRetryPolicy(request);
        SApplication.getInstance().addToRequestQueue(request, "CloseDrs");
    }

    private class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemSmallPreviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at 1/8 of the width and height, 1/64 of the pixels. That is enough for a
            // thumbnail and keeps memory low with up to 20 pictures.
            options.inSampleSize = 8;
            holder.binding.ivSmallPreview.setImageBitmap(BitmapFactory.decodeFile(imagepaths.get(position).getPath(), options));
            holder.binding.pdPreview.setVisibility(View.GONE);
            holder.binding.ivSmallPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a thumbnail still opens the right
                    // picture after earlier ones were deleted.
                    showPreview(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Backed directly by imagepaths, so every change to that list needs a notify call.
            return imagepaths.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ItemSmallPreviewBinding binding;

            ViewHolder(ItemSmallPreviewBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
