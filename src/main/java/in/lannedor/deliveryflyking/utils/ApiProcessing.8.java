package in.lannedor.deliveryflyking.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.items.DrsItem;
import in.lannedor.deliveryflyking.items.LoginItem;
import in.lannedor.deliveryflyking.items.UnDeliveredReasonItem;
import in.lannedor.deliveryflyking.items.VersionItem;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiProcessing {

    public static class VersionTest {

        public static final String API_URL  = Constants.API_VERSION;

        public static VersionItem parseResponse(JSONArray response) throws Exception {
            VersionItem item = new VersionItem();
            JSONObject jsonObject;
            jsonObject = (JSONObject)response.get(0);
            item.setVersionNumber(jsonObject.getInt("version_number"));
            item.setMandatory(jsonObject.getBoolean("ReleaseType"));

            String ServerDate = jsonObject.getString("ServerDate");
            DatabaseHandler.serverDate = ServerDate;
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf11 = new SimpleDateFormat("dd/MM/yyyy");
            String formattedDate = sdf11.format(new Date(c.getTimeInMillis()));
            Log.d("TIMELOG Serverpl", ServerDate);
            Log.d("TIMELOG Systempl", formattedDate);
            if (!ServerDate.equals(formattedDate)) {
                item.setDateMismatch(true);
            } else {
                item.setDateMismatch(false);
            }
            return item;
        }
    }

    public static class GetAreaAgentData {

        static DatabaseHandler db;
        public static final String API_URL = Constants.API_AREA_BRANCH;

        public static ArrayList<AreaItem> parseResponseArea(JSONObject response,
                Context context) throws Exception {

            JSONArray jsonArray;

            db = new DatabaseHandler(context);

            ArrayList<AreaItem> arrayList = new ArrayList<>();
            if (response.has("tbl_Area")) {
                jsonArray = response.getJSONArray("tbl_Area");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    AreaItem areaItem = new AreaItem();
                    areaItem.setAreaId(jsonObject.getInt("AR_ID"));
                    areaItem.setAreaName(jsonObject.getString("AreaName"));
                    areaItem.setPinCode(jsonObject.getString("Pincode"));
                    arrayList.add(areaItem);
                }
            }
            return arrayList;
        }

        public static ArrayList<AgentItem> parseResponseAgent(JSONObject response,
                Context context) throws Exception {

            JSONArray jsonArray;

            db = new DatabaseHandler(context);

            ArrayList<AgentItem> arrayList = new ArrayList<>();
            if (response.has("tbl_DeliveryBoy")) {
                jsonArray = response.getJSONArray("tbl_DeliveryBoy");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    AgentItem agentItem = new AgentItem();
                    agentItem.setAgentId(jsonObject.getInt("Agent_ID"));
                    agentItem.setAgentName(jsonObject.getString("AgentName"));
                    arrayList.add(agentItem);
                }
            }
            return arrayList;
        }
    }

    public static class Login {

        static DatabaseHandler db;

        public static final String API_URL = Constants.API_LOGIN;
        public static final String API_LOGIN_URL = Constants.API_DELIVERY_LOGIN;
        public static final String API_LOGIN_OTP_URL = Constants.API_VERIFY_OTP;

        public static JSONObject constructObject(String emailId, String password) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userName", emailId);
                jsonObject.put("password", password);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static boolean parseResponse(JSONArray response, Context context,
                String emailId, String password) throws Exception {
            db = new DatabaseHandler(context);
            JSONObject jsonObject;
            jsonObject = (JSONObject) response.get(0);
            if (jsonObject.has("Status")) {
                if (jsonObject.getInt("Status") == 1) {
                    int uniqueNo = jsonObject.getInt("BranchId");
                    String branchCode = jsonObject.getString("BranchCode");
                    String branchName = jsonObject.getString("BranchName");
                    int companyId = jsonObject.getInt("CompanyId");
                    String cityId = jsonObject.getString("CityID");
                    String companyName = jsonObject.getString("CompanyName");
                    String cityName = jsonObject.getString("CityName");
                    int billingBranch = jsonObject.getInt("BillingBranchId");
                    int UserTypeId = 0;
                    if (jsonObject.has("UserTypeId")) {
                        UserTypeId = jsonObject.getInt("UserTypeId");
                    }
                    db.createUser(uniqueNo, "", branchName, companyName, branchCode,
                            companyId, cityName, cityId, UserTypeId, billingBranch);
                    Log.d("ApiProcessings", "parseResponse: " + cityId);
                    db.createSession(emailId, password);
                    return true;
                } else if (jsonObject.getInt("Status") == -1) {
                    Toast.makeText(context,
                            "Login not allowed as the Branch is disabled. Please contact Administrator!!!",
                            Toast.LENGTH_LONG)
                            .show();
                    return false;
                }
            }
            return false;
        }

        public static boolean parseDeliveryResponse(JSONArray jsonArray, String emailId,
                Context context) throws JSONException {
            BasicUtils bu = new BasicUtils(context);
            JSONObject jsonObject;
            JSONArray array;
            jsonObject = jsonArray.getJSONObject(0);
            array =jsonObject.getJSONArray("details");
            if (array.length()==0){
                bu.showCustomAlert("Invalid Username or Password!");
                return false;
            }else{
                JSONObject jsonObject1=array.getJSONObject(0);
                LoginItem loginItem=new LoginItem();
                loginItem.setBranchId(jsonObject1.getString("BranchId"));
                loginItem.setAgent_ID(jsonObject1.getString("Agent_ID"));
                loginItem.setAgentName(jsonObject1.getString("AgentName"));
                loginItem.setBranchName(jsonObject1.getString("BranchName"));
                loginItem.setCompanyName(jsonObject1.getString("C_Name"));
                loginItem.setUserName(emailId);
                DatabaseHandler db=new DatabaseHandler(context);
                return db.insertLoginData(loginItem);
            }
        }

        public static boolean parseDeliveryOTPResponse(JSONArray array,Context context) throws JSONException {
            BasicUtils bu = new BasicUtils(context);
            JSONObject jsonObject;
            if (array.length()==0){
                bu.showCustomAlert("Error! Something went wrong.");
                return false;
            }else{
               jsonObject=array.getJSONObject(0);
               JSONObject jsonObject1=jsonObject;
                LoginItem loginItem=new LoginItem();
                loginItem.setBranchId(jsonObject1.getString("BranchId"));
                loginItem.setAgent_ID(jsonObject1.getString("Agent_ID"));
                loginItem.setAgentName(jsonObject1.getString("AgentName"));
                loginItem.setBranchName(jsonObject1.getString("BranchName"));
                loginItem.setCompanyName(jsonObject1.getString("C_Name"));
                loginItem.setUserName(jsonObject1.getString("AgentCode"));
                DatabaseHandler db=new DatabaseHandler(context);
                return db.insertLoginData(loginItem);
            }
        }

        public static String getOTP(JSONArray array, Context context)throws JSONException {
            BasicUtils bu = new BasicUtils(context);
            JSONObject jsonObject;
            jsonObject=array.getJSONObject(0);
            String otp = jsonObject.getString("OTP");
            return otp;
        }
        public static String getOTPStatus(JSONArray array, Context context)throws JSONException {
            BasicUtils bu = new BasicUtils(context);
            JSONObject jsonObject;
            jsonObject=array.getJSONObject(0);

            String OTPStatus = jsonObject.getString("OTPStatus");
            if (BasicUtils.isStringNull(OTPStatus)){
                bu.showCustomAlert("Error! Something went wrong.");
                return "";
            }else {
                return OTPStatus;
            }
        }

    }

    public static class GetCancelReason {

        public static final String API_URL = Constants.API_CANCEL_REASON;

        public static void parseResponse(JSONArray jsonArray, Context context) throws Exception {
            JSONObject jsonObject;
            ArrayList<UnDeliveredReasonItem> unDeliveredReasonItems = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);

                UnDeliveredReasonItem unDeliveredReasonItem = new UnDeliveredReasonItem();
                int id = jsonObject.getInt("Id");
                String reason = jsonObject.getString("Undelivered_Reason");

                unDeliveredReasonItem.setId(id);
                unDeliveredReasonItem.setReason(reason);

                unDeliveredReasonItems.add(unDeliveredReasonItem);
            }
            SApplication.getInstance().setUndeliverResons(unDeliveredReasonItems);
        }
    }

    public static class GetAttachment {

        public static final String API_URL = Constants.API_ATTACHMENT;

        public static String parseResponse(JSONArray response, Context context) throws Exception {

            if (response.length()>0) {
                JSONObject jsonObject = response.getJSONObject(0);
                if(jsonObject.has("DRS_ScanCopy"))
                    return jsonObject.getString("DRS_ScanCopy");
            }
            return "";
        }


    }

    public static class GetDrs {

        public static final String API_URL = Constants.API_GET_DRS;

        public static ArrayList<DrsItem> parseResponse(JSONArray result, Context context)
                throws Exception {
            JSONObject jsonObject;
            jsonObject = result.getJSONObject(0);
            JSONArray jsonArray =jsonObject.getJSONArray("Home_");
            ArrayList<DrsItem> drsItems = new ArrayList<>();
            Log.i("data length == = == > ","====> "+jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                long serialNo = Long.parseLong(object.getString("Dr_Id"));
                String id = object.getString("Ref_no");
                String time = object.getString("extra");
                int areaId = object.getInt("Area_id");
                String areaName = object.getString("AreaName");
                String areaPin = object.getString("Pincode");
                int count = object.getInt("Count");
                int agentId = object.getInt("Emp_Id");
                String agentName = object.getString("AgentName");
                String pincode = object.getString("Pincode");
                String ConsignmentNo = object.getString("ConsignmentNo");
                String barcode = object.getString("barCode");
                boolean marked = false;
                if (object.getInt("Status") == 1) {
                    marked = true;
                }


                DrsItem drsItem = new DrsItem();
                drsItem.setDrsId(serialNo);
                drsItem.setDrsNo(id);
                drsItem.setCreateDateTime(time);
                drsItem.setAreaId(areaId);
                drsItem.setAreaName(areaName);
                drsItem.setDeliveryBoyId(agentId);
                drsItem.setDeliveryBoyName(agentName);
                drsItem.setPincode(pincode);
                drsItem.setConsignmentNo(ConsignmentNo);
                drsItem.setAreaName(areaName);
                drsItem.setCount(count);
                drsItem.setAreaPin(areaPin);
                drsItem.setMarked(marked);
                drsItem.setEditable(BasicUtils.hasExceedTime(time));
                drsItem.setBarcode(barcode);

                drsItems.add(drsItem);
            }

            return drsItems;
        }
    }

    public static class GetConsignment {
        public static final String API_URL = Constants.API_CONSIGNMENT;

        public static ArrayList<ConItem> parseResponse(JSONArray result, Context context)
                throws Exception {
            JSONObject jsonObject;
            jsonObject = result.getJSONObject(0);
            JSONArray jsonArray = jsonObject.getJSONArray("Consignment");
            ArrayList<ConItem> conItems = new ArrayList<>();
            JSONObject object;
            for (int i = 0; i < jsonArray.length(); i++) {
                object = jsonArray.getJSONObject(i);
                ConItem conItem = new ConItem();
                String consNo = object.getString("Cnote");
                int status = object.getInt("DeliverStatus");
                String date = object.getString("DeliveryDate");
                String refCreationDate = object.getString("RefDate");
                String reason = object.getString("UndeliveredReason");
                UnDeliveredReasonItem unDeliveredReasonItem = new UnDeliveredReasonItem();
                unDeliveredReasonItem.setReason(reason);

                conItem.setConNo(consNo);
                conItem.setStatus(status);
                conItem.setReason(unDeliveredReasonItem);
                conItem.setRef_creation_date(refCreationDate);

                conItems.add(conItem);
            }
            return conItems;
        }
    }

    public static class ConsignmentUpdate {

        public static final String API_URL = Constants.API_CONSIGNMENT_UPDATE;

        public static JSONObject constructSendMap(Context context,ArrayList<ConItem> consignmentItems,
                String drsNo, String updatePostedDate, String updateTime, String refDate, boolean isOwnBranch) {

            DatabaseHandler db = new DatabaseHandler(context);
            BasicUtils bu = new BasicUtils(context);

            JSONObject jsonObject = new JSONObject();
            JSONObject object;
            Log.i("ApiProcessings",
                    "ConsignmentUpdate : RefCreationDate = " + refDate + " Date when Update Button Clicked = "+updatePostedDate+" "+updateTime);
            SimpleDateFormat simpleRefDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
            String newDate = "";
            try {
                // an update within two hours of the DRS creation is back-dated to creation + 2 hours
                Date refDateFormat = simpleRefDate.parse(refDate);
                Date updateDateFormat = simpleRefDate.parse(updatePostedDate+" "+updateTime);
                long dateDifference = updateDateFormat.getTime() - refDateFormat.getTime();
                long diffHours = dateDifference / (60 * 60 * 1000);

                if (diffHours<2){
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(refDateFormat);
                    calendar.add(Calendar.HOUR,2);
                    newDate = simpleRefDate.format(calendar.getTime());
                    newDate= bu.getCustomFormattedDate(
                            newDate,"dd/MM/yyyy HH:mm:ss","dd-MM-yyyy HH:mm:ss");
                }else {

                    newDate = bu.getCustomFormattedDate(
                            updatePostedDate+" "+updateTime,"dd/MM/yyyy HH:mm:ss","dd-MM-yyyy HH:mm:ss");

                }
            } catch (ParseException e) {
                e.printStackTrace();
                Log.e("ApiProcessings", "ConsignmentUpdate Exception : "+e.getMessage());
            }

            try {
                jsonObject.put("flag", 2);
                if (isOwnBranch) {
                    jsonObject.put("BranchName", db.getBranchName());
                }else {
                    jsonObject.put("BranchName", db.getDeliveryBranchName());
                }
                if (isOwnBranch) {
                    jsonObject.put("ConmanyName", db.getCompanyName());
                }else {
                    jsonObject.put("ConmanyName", db.getDeliveryCompanyName());
                }
                jsonObject.put("DRSno", drsNo);
                JSONArray jsonArrayCons = new JSONArray();
                ConItem consignmentItem;
                for (int i = 0; i < consignmentItems.size(); i++) {

                    consignmentItem = consignmentItems.get(i);
                    if(consignmentItem.getStatus() != 0 && consignmentItem.isSelected()) {
                        object = new JSONObject();
                        object.put("CnoteNo", consignmentItem.getConNo());
                        object.put("backDate", newDate);
                        object.put("Remarks", consignmentItem.getRemarks());
                        object.put("Status",
                                (consignmentItem.getStatus() == 2 ? "N" : "Y"));
                        object.put("DeliverStatus", (consignmentItem.getStatus()
                                == 1 ? "Delivered" : "Un-Delivered"));
                        object.put("Reason", (
                                consignmentItem.getStatus() == 2 ? consignmentItem
                                        .getReason().getReason() : ""));
                        jsonArrayCons.put(object);
                    }
                }
                jsonObject.put("CNoteDetails", jsonArrayCons);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static boolean parseResponse(JSONArray jsonArray, Context context) throws Exception {

            JSONObject object = (JSONObject) jsonArray.getJSONObject(0);
            return object.getInt("Status") == 1;
        }
    }

    public static class CreateDRS {

        static DatabaseHandler db;
        public static final String API_URL = Constants.DRS_CREATE;

        public static JSONObject constructObject(Context context, Calendar updatedCalendar ,
                AreaItem area, AgentItem agent,
                ArrayList<ConItem> consignmentItems,String date,String time) {
            BasicUtils bu = new BasicUtils(context);
            db = new DatabaseHandler(context);
            JSONObject jsonObject = new JSONObject();
            SimpleDateFormat simpleRefTime = new SimpleDateFormat("dd-MM-yyyy");
            SimpleDateFormat simpleRefDateServer = new SimpleDateFormat("yyyy/MM/dd");

            SimpleDateFormat simpleTime = new SimpleDateFormat("HH:mm:ss");
            String UploadedDate = simpleRefTime.format(updatedCalendar.getTime());
            String RefDateServer = simpleRefDateServer.format(updatedCalendar.getTime());

            Calendar cal = Calendar.getInstance();
            String serverDate=bu.getCustomFormattedDate(
                    date,"dd/MM/yyyy","yyyy/MM/dd");

            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject object;
                ConItem consignmentItem;
                for (int i = 0; i < consignmentItems.size(); i++) {
                    consignmentItem = consignmentItems.get(i);
                    object = new JSONObject();
                    object.put("cnoteNo", consignmentItem.getConNo());
                    object.put("recivername", consignmentItem.getReceiverName());
                    object.put("weight", consignmentItem.getWeight());
                    object.put("pieces", consignmentItem.getNoOfPcs());
                    jsonArray.put(object);
                }

                jsonObject.put("flag", 0);
                jsonObject.put("branchId", db.getBranchId());
                jsonObject.put("CompanyId", db.getCompanyId());
                jsonObject.put("Form_Type", "DM");
                if(RefDateServer.compareTo(serverDate) < 0) {
                    jsonObject.put("Ref_time", "21:00:00");
                }else {
                    jsonObject.put("Ref_time", time);
                }
                jsonObject.put("Date", UploadedDate + " " + jsonObject.getString("Ref_time"));
                jsonObject.put("LC_Id", db.getCityId());
                jsonObject.put("L_type", "ONL");
                jsonObject.put("no_pcs", "1");
                jsonObject.put("Status", "N");
                jsonObject.put("Area_Id", area.getAreaId());
                jsonObject.put("City", db.getCityName());
                jsonObject.put("Weight", "0.02");
                jsonObject.put("DeliverStatus", "Out For Delivery");
                jsonObject.put("IP_address", Constants.getIPAddress());
                jsonObject.put("HT_name", Constants.SEND_DRS_FIXED_HT_NAME);
                jsonObject.put("Receiver", "");
                jsonObject.put("Address", "");
                jsonObject.put("Save_Flag", 0);
                jsonObject.put("pincode", area.getPinCode());
                jsonObject.put("deliveryboy", agent.getAgentId());
                jsonObject.put("consignments", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static JSONObject constructObjectUpdate(Context context, Date updatedDate,int areaId,
                String pin, int agentId,
                ArrayList<ConItem> consignmentItems,String drsNo) {
            db = new DatabaseHandler(context);
            JSONObject jsonObject = new JSONObject();
            SimpleDateFormat simpleRefTime = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat simpleTime = new SimpleDateFormat("HH:mm:ss");
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject object;
                ConItem consignmentItem;
                for (int i = 0; i < consignmentItems.size(); i++) {
                    consignmentItem = consignmentItems.get(i);
                    object = new JSONObject();
                    object.put("cnoteNo", consignmentItem.getConNo());
                    object.put("recivername", consignmentItem.getReceiverName());
                    object.put("weight", consignmentItem.getWeight());
                    object.put("pieces", consignmentItem.getNoOfPcs());
                    jsonArray.put(object);
                }
                jsonObject.put("flag", 1);
                jsonObject.put("branchId", db.getBranchId());
                jsonObject.put("CompanyId", db.getCompanyId());
                jsonObject.put("Ref_no", drsNo);
                jsonObject.put("Form_Type", "DM");
                jsonObject.put("Ref_time", simpleTime.format(updatedDate));
                jsonObject.put("Date", simpleRefTime.format(updatedDate));
                jsonObject.put("LC_Id", db.getCityId());
                jsonObject.put("L_type", "ONL");
                jsonObject.put("no_pcs", "1");
                jsonObject.put("Status", "N");
                jsonObject.put("Area_Id", areaId);
                jsonObject.put("City", db.getCityName());
                jsonObject.put("Weight", "0.02");
                jsonObject.put("DeliverStatus", "Out For Delivery");
                jsonObject.put("IP_address", Constants.getIPAddress());
                jsonObject.put("HT_name", Constants.SEND_DRS_FIXED_HT_NAME);
                jsonObject.put("Receiver", "");
                jsonObject.put("Address", "");
                jsonObject.put("Save_Flag", 0);
                jsonObject.put("pincode", pin);
                jsonObject.put("deliveryboy", agentId);
                jsonObject.put("consignments", jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static String parseResponse(JSONArray jsonArray, Context context) throws Exception {
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
            if (jsonObject.has("Status") ) {
                if(jsonObject.getInt("Status") == 1)
                    return jsonObject.getString("RefNo");
            }
            return "";
        }
    }
}
