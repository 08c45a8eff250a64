/*
 * Runs the delivery-staff login screen: it checks that both fields are filled in, then sends the
 * trimmed credentials as an encoded GET query through the application's Volley queue. The login
 * button and its progress bar swap visibility while a request is in flight. An API_Details record
 * collects the call's name, URL, response and any error. A successful parse opens the home screen
 * and closes this one.
 */
package in.lannedor.deliveryflyking.activities.revamp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.utils.API_Details;
import in.lannedor.deliveryflyking.utils.ApiProcessing;
import in.lannedor.deliveryflyking.utils.BasicUtils;
import in.lannedor.deliveryflyking.utils.DatabaseHandler;

import org.json.JSONArray;
import org.json.JSONException;

public class DeliveryBoyLoginActivity extends AppCompatActivity {

    Activity activity;
    Context context;

    BasicUtils basicUtils;
    DatabaseHandler db;

    EditText etPassword, etUsername;
    TextView btLogin;
    LinearLayout llForgetPass;
    TextView tvForgotPass, tvHeader;
    ProgressBar progressBar, pbLogin;
    ImageView ivInfo;

    private static final String TAG = "LoginActivity";
    boolean doublePressExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.r_activity_delivery_boy_login);
        // Pan mode shifts the window instead of resizing the layout when the keyboard opens, so
        // the form keeps its arrangement.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // setStatusBarColor exists only from API 21, so older devices skip it and keep the default
        // bar color.
        if (Build.VERSION.SDK_INT >= 21) getWindow().setStatusBarColor(ContextCompat.getColor(DeliveryBoyLoginActivity.this, R.color.light_grey));

        init();
    }

    /**
     * Runs after setContentView, because findViewById needs the inflated layout. setBehaviours
     * comes last because its listener reads the fields assigned here.
     */
    private void init(){
        context = this;
        activity = this;
        db = new DatabaseHandler(context);
        basicUtils = new BasicUtils(context);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etUsername = (EditText) findViewById(R.id.etUsername);
        btLogin = (TextView) findViewById(R.id.bt_Login);
        pbLogin = (ProgressBar) findViewById(R.id.pb_login);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        setBehaviours();
    }

    private void setBehaviours() {
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed before the check, so a username of "   " has length 0 and is
                // rejected. The username is checked before the password, so only one error shows
                // at a time.
                if (etUsername.getText().toString().trim().length() == 0){
                    etUsername.setError("Username is Required!");
                    etUsername.requestFocus();
                } else if (etPassword.getText().toString().trim().length() == 0){
                    etPassword.setError("Password is Required!");
                    etPassword.requestFocus();
                } else{
                    // Both values are sent trimmed, so leading or trailing spaces typed in the
                    // password are not part of the request.
                    volleyLogin(etUsername.getText().toString().trim(), etPassword.getText().toString().trim());
                }
            }
        });
    }

    private void volleyLogin(final String userName, String password){

        final API_Details details = new API_Details(context);
        details.setAPI_Name("volleyLogin");

        // Hiding the button while the request runs stops repeat taps. Both the success and error
        // callbacks make it visible again.
        btLogin.setVisibility(View.INVISIBLE);
        pbLogin.setVisibility(View.VISIBLE);
        // Uri.encode escapes reserved characters, so a username "a&b" becomes "a%26b" and cannot
        // start a second query parameter.
        String API_Url = ApiProcessing.Login.API_LOGIN_URL + "UserName=" + Uri.encode(userName) + "&Password=" + Uri.encode(password);

        // The password is left out of the log and of the request details
        Log.i(TAG, "volleyLogin URL : " + ApiProcessing.Login.API_LOGIN_URL + "UserName=" + Uri.encode(userName));

        details.setAPI_URL(ApiProcessing.Login.API_LOGIN_URL + "UserName=" + Uri.encode(userName));

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, API_Url, null, new Response.Listener<JSONArray>(){
            @Override
            public void onResponse(JSONArray response){
                
                details.setResponse(response.toString());
                btLogin.setVisibility(View.VISIBLE);
                pbLogin.setVisibility(View.INVISIBLE);

                Log.i(TAG, "volleyLogin Response : " + response.toString());
                
                try{
                    // The home screen opens only when the parser returns true. On false the user
                    // stays here with the button already restored.
                    if (ApiProcessing.Login.parseDeliveryResponse(response, userName, context)){
                        Intent intent = new Intent(context, DeliveryBoyHomeActivity.class);
                        startActivity(intent);
                        // Finishing removes the login screen from the back stack, so pressing back
                        // on the home screen does not return here.
                        finish();
                    }

                } catch (JSONException e){
                    e.printStackTrace();
                    details.setException(e.toString());
                    // A malformed reply raises a JSONException, which is recorded on the details
                    // object and answered with a generic alert.
                    basicUtils.showCustomAlert("Login failed! Please try again.");
                }
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error){
                details.setErrorResponse(error.toString());
                btLogin.setVisibility(View.VISIBLE);
                pbLogin.setVisibility(View.INVISIBLE);
                // Every VolleyError reaches this same callback and shows this same message.
                basicUtils.showCustomAlert("Timed Out!");
                Log.e(TAG, "volleyLogin Error : " + error.toString());
                Log.e(TAG, "volleyLogin Error Message : " + error.getMessage());
            }
        });
        // The retry policy is set before the request is queued, so it already applies to the first
        // attempt.
        SApplication.getInstance().setRetryPolicy(jsonArrayRequest);
        SApplication.getInstance().addToRequestQueue(jsonArrayRequest, "GetAgentLoginDetails");
    }
}
