package in.lannedor.deliveryflyking.utils;

import android.content.Context;
import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.items.EmployeeItem;
import in.lannedor.deliveryflyking.items.NewBranchItem;
import in.lannedor.deliveryflyking.items.PincodeItem;
import in.lannedor.deliveryflyking.items.TrackManifestItem;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiProcessing {

    public static class GetEmployeeData{
        public static final String URL = Constants.API_GET_EMPLOYEE;

        public static ArrayList<EmployeeItem> parseResponse(JSONArray jsonArray, Context context) throws Exception{
            DatabaseHandler db = new DatabaseHandler(context);
            ArrayList<EmployeeItem> employeeItems = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    EmployeeItem employeeItem = new EmployeeItem();
                    employeeItem.setId(jsonObject.getInt("Agent_ID"));
                    employeeItem.setName(jsonObject.getString("AgentName"));
                    employeeItem.setAddress(jsonObject.getString("Address"));
                    employeeItem.setMobileNumber(jsonObject.getString("MobileNo"));
                    employeeItem.setCode(jsonObject.getString("AgentCode"));
                    employeeItem.setPassword(jsonObject.getString("AgentPassword"));
                    boolean PosUser = (jsonObject.getInt("POSUser")==1)?true:false;
                    employeeItem.setPOSUser(PosUser);
                    employeeItems.add(employeeItem);
                }
            }
            return employeeItems;
        }
    }

    public static class GetEmployeeId{
        public static final String URL = Constants.API_GET_EMPLOYEE_ID;

        public static ArrayList<EmployeeItem> parseResponse(JSONArray jsonArray, Context context) throws Exception{
            DatabaseHandler db = new DatabaseHandler(context);
            ArrayList<EmployeeItem> employeeItems = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    EmployeeItem employeeItem = new EmployeeItem();
                    employeeItem.setId(jsonObject.getInt("Agent_ID"));
                    employeeItem.setName(jsonObject.getString("AgentName"));
                    employeeItem.setAddress(jsonObject.getString("Address"));
                    employeeItem.setMobileNumber(jsonObject.getString("MobileNo"));
                    employeeItem.setCode(jsonObject.getString("AgentCode"));
                    employeeItem.setPassword(jsonObject.getString("AgentPassword"));
                    boolean PosUser = (jsonObject.getInt("POSUser")==1)?true:false;
                    employeeItem.setPOSUser(PosUser);
                    employeeItems.add(employeeItem);
                }
            }
            return employeeItems;
        }
    }


    public static class GetDeliveryData{
        public static final String URL = Constants.API_DELIVERY_AREA;

        public static ArrayList<AreaItem> parseResponse(JSONArray jsonArray, Context context) throws Exception{
            DatabaseHandler db = new DatabaseHandler(context);
            ArrayList<AreaItem> areaItems = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    AreaItem areaItem = new AreaItem();
                    areaItem.setAreaId(jsonObject.getInt("AR_ID"));
                    areaItem.setCity(jsonObject.getString("CityName"));
                    areaItem.setPinCode(jsonObject.getString("PinCode"));
                    areaItem.setAreaName(jsonObject.getString("AreaName"));
                    areaItem.setBranchName(jsonObject.getString("BranchName"));
                    areaItems.add(areaItem);
                }
            }
            return areaItems;
        }
    }

    public static class SaveDeliveryArea{
        public static final String API_URL = Constants.API_DELIVERY_AREA_SAVE;

        public static JSONObject constructObject(String areaName, String pinCode, boolean isNew, long bid) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("areaName",areaName);
                jsonObject.put("bid",bid);
                jsonObject.put("pinCode",pinCode);
                jsonObject.put("status",isNew?"new":"Edit");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static JSONObject constructObject(String areaName, String pinCode, boolean isNew, long bid,
                                                 String oldAreaName, String branchName) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("areaName",areaName);
                jsonObject.put("bid",bid);
                jsonObject.put("pinCode",pinCode);
                jsonObject.put("status",isNew?"new":"Edit");
                jsonObject.put("oldAreaName",oldAreaName);
                jsonObject.put("branchname",branchName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static boolean parseResponse(String response){
            try {
                return Integer.parseInt(response) ==1;
            }catch (Exception e){
                return false;
            }
        }
    }

    public static class GetNotes{
        public static final String API_URL = Constants.GET_NOTES;
        static DatabaseHandler db;

        public static JSONObject constructObject(Context context,Calendar from,
                                                 AreaItem areaItem, AgentItem agentItem,
                                                 ArrayList<ConItem> conItems) {
            db = new DatabaseHandler(context);
            JSONObject jsonObject = new JSONObject();
            SimpleDateFormat dmy_format = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat hms_format = new SimpleDateFormat("HH:mm:ss");
            String dmy = dmy_format.format(from.getTime());
            String hms = hms_format.format(Calendar.getInstance().getTime());
            try {
                JSONArray jsonArray = new JSONArray();
                for (ConItem conItem:conItems) {
                    JSONObject jsnobj = new JSONObject();
                    jsnobj.put("cnoteNo",conItem.getConNo());
                    jsonArray.put(jsnobj);
                }
                jsonObject.put("flag", 0);
                jsonObject.put("branchId",db.getBranchId());
                jsonObject.put("CompanyId",db.getCityId());
                jsonObject.put("Form_Type","DM");
                jsonObject.put("Ref_time",hms);
                jsonObject.put("Date",dmy);
                jsonObject.put("LC_Id",db.getCityId());
                jsonObject.put("L_type","ONL");
                jsonObject.put("no_pcs","1");
                jsonObject.put("Status","N");
                jsonObject.put("Area_Id",areaItem.getAreaId());
                jsonObject.put("City",db.getCityName());
                jsonObject.put("Weight","0.02");
                jsonObject.put("DeliverStatus","Out For Delivery");
                jsonObject.put("IP_address", Constants.getIPAddress());
                jsonObject.put("HT_name",Constants.SEND_DRS_FIXED_HT_NAME);
                jsonObject.put("Receiver","");
                jsonObject.put("Address","");
                jsonObject.put("Save_Flag",0);
                jsonObject.put("pincode",areaItem.getPinCode());
                jsonObject.put("deliveryboy",agentItem.getAgentId());
                jsonObject.put("consignments",jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static JSONObject constructObjectUpdate(Context context,Date date,
                                                       int areaID,String pincode,
                                                       int agentId,ArrayList<ConItem> conItems,
                                                       String refNo){
            db = new DatabaseHandler(context);
            JSONObject jsonObject = new JSONObject();
            SimpleDateFormat dmy_format = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat hms_format = new SimpleDateFormat("HH:mm:ss");
            try {
                JSONArray jsonArray = new JSONArray();
                for (ConItem conItem:conItems) {
                    JSONObject jsnobj = new JSONObject();
                    jsnobj.put("cnoteNo",conItem.getConNo());
                    jsonArray.put(jsnobj);
                }
                jsonObject.put("flag", 1);
                jsonObject.put("branchId",db.getBranchId());
                jsonObject.put("CompanyId",db.getCityId());
                jsonObject.put("Ref_no",refNo);
                jsonObject.put("Form_Type","DM");
                jsonObject.put("Ref_time",hms_format.format(date));
                jsonObject.put("Date",dmy_format.format(date));
                jsonObject.put("LC_Id",db.getCityId());
                jsonObject.put("L_type","ONL");
                jsonObject.put("no_pcs","1");
                jsonObject.put("Status","N");
                jsonObject.put("Area_Id",areaID);
                jsonObject.put("City",db.getCityName());
                jsonObject.put("Weight","0.02");
                jsonObject.put("DeliverStatus","Out For Delivery");
                jsonObject.put("IP_address", Constants.getIPAddress());
                jsonObject.put("HT_name",Constants.SEND_DRS_FIXED_HT_NAME);
                jsonObject.put("Receiver","");
                jsonObject.put("Address","");
                jsonObject.put("Save_Flag",0);
                jsonObject.put("pincode",pincode);
                jsonObject.put("deliveryboy",agentId);
                jsonObject.put("consignments",jsonArray);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static String parseResponse(JSONArray jsonArray,Context context) throws Exception{
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
            if (jsonObject.has("Status")){
                if (jsonObject.getInt("Status")==1){
                    return jsonObject.getString("RefNo");
                }else{
                    return "";
                }
            }else{
                return "";
            }
        }

    }

    public static class GetBranchList{

        public static final String URL = Constants.API_GET_BRANCHES;

        public static JSONObject constructObject(String searchitem){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("searchitem",searchitem);
                jsonObject.put("visiable",0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static void parseResponse(JSONArray jsonArray, Context context) throws Exception{
            DatabaseHandler db = new DatabaseHandler(context);
            ArrayList<NewBranchItem> newBranchItems = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    NewBranchItem newBranchItem = new NewBranchItem();
                    newBranchItem.setCompany(jsonObject.getString("Company"));
                    newBranchItem.setBranchCompanyName(jsonObject.getString("BranchCompanyName"));
                    newBranchItem.setBranchIncharge(jsonObject.getString("BranchIncharge"));
                    newBranchItem.setAddress(jsonObject.getString("Address"));
                    newBranchItem.setCityName(jsonObject.getString("CityName"));
                    newBranchItem.setStateName(jsonObject.getString("StateName"));
                    newBranchItem.setPin(jsonObject.getString("Pin"));
                    newBranchItem.setContact1(jsonObject.getString("TelNo1"));
                    newBranchItem.setContact2(jsonObject.getString("TelNo2"));
                    newBranchItem.seteMail(jsonObject.getString("EMail"));
                    newBranchItem.setMobile(jsonObject.getString("Mobile"));
                    newBranchItem.setMatchedOutput(jsonObject.getString("MatchedOutput"));
                    newBranchItem.setBranchName(jsonObject.getString("BranchName"));
                    newBranchItems.add(newBranchItem);
                }
            }
            db.insertBranches(newBranchItems);
        }

    }

    public static class GetAllBranchList{

        public static final String URL = Constants.API_GET_ALL_BRANCHES;

        public static ArrayList<BranchItem> parseResponse(JSONArray jsonArray, Context context) throws Exception{
            DatabaseHandler db = new DatabaseHandler(context);
            ArrayList<BranchItem> newBranchItems = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    BranchItem branchItem = new BranchItem();
                    branchItem.setBranchId(jsonObject.getInt("BranchId"));
                    branchItem.setBranchName(jsonObject.getString("BranchName"));
                    branchItem.setBranchAddress(jsonObject.getString("BranchCompanyName"));
                    newBranchItems.add(branchItem);
                }
            }
            return newBranchItems;
        }

    }

    public static class GetInboundTrack{
        public static final String API_URL = Constants.API_INBOUND_TRACK;

        static DatabaseHandler db;


        public static ArrayList<TrackManifestItem> parseResponse(JSONArray jsonArray, Context context) throws Exception{
            ArrayList<TrackManifestItem> items = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                TrackManifestItem item = new TrackManifestItem();
                item.setcNo(jsonObject.getString("ConsignmentNo"));
                item.setStatusDAte(jsonObject.getString("Date") +" "+jsonObject.getString("Time"));
                item.setReceivedDate(jsonObject.getString("Ref_date"));
                item.setPlace(jsonObject.getString("Destination"));
                item.setOrigin(jsonObject.getString("Origin"));
                item.setWeight(jsonObject.getString("Weight"));
                item.setCount(jsonObject.getString("No_pcs"));
                item.setType(jsonObject.getString("D_type"));
                item.setLoadType(jsonObject.getString("L_Type"));
                items.add(item);
            }
            return items;
        }
    }

    public static class GetDrsTrack{
        public static final String API_URL = Constants.API_DRS_TRACK;

        static DatabaseHandler db;


        public static ArrayList<TrackManifestItem> parseResponse(JSONArray jsonArray, Context context) throws Exception{
            ArrayList<TrackManifestItem> items = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                TrackManifestItem item = new TrackManifestItem();
                item.setRefNo(jsonObject.getString("RefNo"));
                item.setPlace(jsonObject.getString("AreaName"));
                item.setTotalCount(jsonObject.getString("Total"));
                item.setMode(jsonObject.getString("AgentName"));
                item.setEntryDate(jsonObject.getString("Ref_date") +" | "+jsonObject.getString("Ref_time"));
                item.setDeliveryDate(jsonObject.getString("Date_Deliver") +" | "+jsonObject.getString("Updated_time"));
                item.setcNo(jsonObject.getString("Cnote"));
                item.setWeight(jsonObject.getString("Weight"));
                if (jsonObject.getString("Status").equalsIgnoreCase("Y")){
                    item.setReceivedDate("Delivered");
                    item.setStatus(jsonObject.getString("RecBy"));
                }else{
                    item.setReceivedDate("Not Delivered");
                    item.setStatus(jsonObject.getString("Reason"));
                }
                items.add(item);
            }
            return items;
        }
    }

    public static class GetPincodeList{

        public static final String URL = Constants.API_GET_PINCODES;

        public static JSONObject constructObject(String searchitem){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("searchitem",searchitem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static ArrayList<PincodeItem> parseResponse(JSONArray jsonArray, Context context) throws Exception{
            DatabaseHandler db = new DatabaseHandler(context);
            DatabaseHandler db1 = new DatabaseHandler(context);
            ArrayList<PincodeItem> items = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                PincodeItem item = new PincodeItem();
                item.setPincode(jsonObject.getString("Pincode"));
                item.setAreaName(jsonObject.getString("AreaName"));
                item.setDistrictName(jsonObject.getString("DistrictName"));
                item.setStateName(jsonObject.getString("StateName"));

                item.setBrSameDay(jsonObject.getString("IsSameDay_BranchId"));
                item.setSameDay(jsonObject.getString("SameDay").equals("YES"));
                item.setBrAltDay(jsonObject.getString("IsAlternateDay_BranchId"));
                item.setAltDay(jsonObject.getString("AlternateDay").equals("YES"));
                item.setBrWkOnce(jsonObject.getString("IsWeeklyOnce_BranchId"));
                item.setWkOnce(jsonObject.getString("WeeklyOnce").equals("YES"));
                item.setBrWkTwice(jsonObject.getString("IsWeeklyTwice_BranchId"));
                item.setWkTwice(jsonObject.getString("WeeklyTwice").equals("YES"));
                item.setBrNoService(jsonObject.getString("IsNoService_BranchId"));
                item.setNoService(jsonObject.getString("NoService").equals("NS"));

                items.add(item);
            }
            return items;
        }

    }

    public static class GetBoundPincodeList{

        public static final String URL = Constants.API_BOUND_PINCODE;

        public static ArrayList<PincodeItem> parseResponse(JSONArray jsonArray, Context context) throws Exception{
            DatabaseHandler db = new DatabaseHandler(context);
            DatabaseHandler db1 = new DatabaseHandler(context);
            ArrayList<PincodeItem> items = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                PincodeItem item = new PincodeItem();
                item.setId(jsonObject.getInt("AIPC_Id"));
                item.setAreaName(jsonObject.getString("AIPC_OfficeName"));
                item.setDistrictName(jsonObject.getString("AIPC_DistrictName"));
                item.setStateName(jsonObject.getString("AIPC_StateName"));
                item.setNoService(jsonObject.getBoolean("SRV_IsNoService"));
                item.setSameDay(jsonObject.getBoolean("SRV_IsSameDay"));
                item.setAltDay(jsonObject.getBoolean("SRV_IsAlternateDay"));
                item.setWkOnce(jsonObject.getBoolean("SRV_IsWeeklyOnce"));
                item.setWkTwice(jsonObject.getBoolean("SRV_IsWeeklyTwice"));
                items.add(item);
            }
            return items;
        }

    }

    public static class GetPincodeData{

        public static final String API_URL = Constants.API_GET_PINCODE_BRANCH;

        public static ArrayList<PincodeItem> parseResponse(JSONArray jsonArray, Context context) throws Exception{
            DatabaseHandler db = new DatabaseHandler(context);

            DatabaseHandler db1 = new DatabaseHandler(context);
            ArrayList<PincodeItem> items = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                PincodeItem item = new PincodeItem();
                item.setId(jsonObject.getInt("AIPC_Id"));
                item.setAreaName(jsonObject.getString("AIPC_OfficeName"));
                item.setDistrictName(jsonObject.getString("AIPC_DistrictName"));
                item.setStateName(jsonObject.getString("AIPC_StateName"));
                item.setNoService(false);
                item.setSameDay(false);
                item.setAltDay(false);
                item.setWkOnce(false);
                item.setWkTwice(false);
                items.add(item);
            }
            return items;
        }

    }

    public static class BindPincode{
        public static final String URL = Constants.API_BIND_PINCODE;

        public static ArrayList<String> parseResponse(JSONArray jsonArray, Context context) throws Exception{
            DatabaseHandler db = new DatabaseHandler(context);
            ArrayList<String> pincodes = new ArrayList<>();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    pincodes.add(jsonObject.getString("AIPC_Pincode"));
                }
            }
            return pincodes;
        }

    }

    public static class SavePincodeData{
        public static final String API_URL = Constants.API_SAVE_PINCODE;

        public static JSONObject constructObject(ArrayList<PincodeItem> pincodeItems, String branchName,
                                                 boolean isInsert, Context context) {
            DatabaseHandler db = new DatabaseHandler(context);
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray jsonArray = new JSONArray();
                for(PincodeItem pincodeItem:pincodeItems){
                    JSONObject item = new JSONObject();
                    item.put("DZP_RefAIPC_Id",pincodeItem.getId()+"");
                    item.put("SRV_IsNoService",pincodeItem.isNoService()?"1":"0");
                    item.put("SRV_IsSameDay",pincodeItem.isSameDay()?"1":"0");
                    item.put("SRV_IsAlternateDay",pincodeItem.isAltDay()?"1":"0");
                    item.put("SRV_IsWeeklyOnce",pincodeItem.isWkOnce()?"1":"0");
                    item.put("SRV_IsWeeklyTwice",pincodeItem.isWkTwice()?"1":"0");
                    jsonArray.put(item);
                }
                jsonObject.put("demoTable",jsonArray);
                jsonObject.put("Branchname",branchName);
                jsonObject.put("operators",(isInsert?"Insert":"Update"));
                jsonObject.put("username",db.getSessionUserName());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static boolean parseResponse(String str,Context context){
            return Integer.parseInt(str.replace("\"",""))==1;
        }

    }

    public static class PrintUpdate{
        public static final String API_URL = Constants.API_PRINT_UPDATE;
    }

    public static class SaveBookingImage{
        public static final String API_URL = Constants.API_UPLOAD_BOOKING_IMAGE_NEW;

        public static JSONObject constructJSONObject(int bintId,String mode, int consignmentType,
                                                     double consignmentValue, String Remark,
                                                     String CreatedBy, String Operator, String Origin,
                                                     double Weight, String ConsignmentNo,
                                                     String CnoteBookingImage, String bookingDateTime,
                                                     long BranchID, String DestinationCityState, int deliveryType){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("ConsignmentNo",ConsignmentNo);
                jsonObject.put("CnoteBookingImage",CnoteBookingImage);
                jsonObject.put("Datetime",bookingDateTime);
                jsonObject.put("BranchID", BranchID);
                jsonObject.put("DestinationCityState",DestinationCityState);
                jsonObject.put("bintId",bintId);
                // OTC = 1, OBC = 2, Surface = 3, anything else = 4
                jsonObject.put("TransitMode",mode.equalsIgnoreCase("OTC")?1
                        :mode.equalsIgnoreCase("OBC")?2
                        :mode.equalsIgnoreCase("Surface")?3:4);
                jsonObject.put("ConsignmentType",consignmentType);
                jsonObject.put("ConsignmentValue",consignmentValue);
                jsonObject.put("Remarks",Remark);
                jsonObject.put("CreatedBy",CreatedBy);
                jsonObject.put("Operator",Operator);
                jsonObject.put("Origin",Origin);
                jsonObject.put("Weight",Weight);
                jsonObject.put("DeliveryType",((deliveryType == 0 || deliveryType ==1)?"Door To Door Delivery":"Office Delivery").toUpperCase());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

    }
}
