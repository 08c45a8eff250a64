/*
 * Turns JSON arrays returned by the delivery server into item lists, and builds the JSON request
 * bodies for inbound and manifest creation. Each nested class serves one endpoint: it pairs a URL
 * constant with a static parseResponse, a constructObject or constructJson, or both, and the
 * caller does the network transfer in between. The request builders read company and branch
 * identity from DatabaseHandler, so those values must already be stored locally before a request
 * is built. The create endpoints answer with an array whose first object carries Status and RefNo;
 * a Status of 1 yields the reference number and anything else yields an empty string. The only
 * state shared across calls is the static db field in some classes, which each call replaces.
 */
package in.lannedor.deliveryflyking.utils;

import android.content.Context;
import android.util.Log;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.CityItem;
import in.lannedor.deliveryflyking.items.CompanyItem;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.items.ConsignmentManifestItem;
import in.lannedor.deliveryflyking.items.FromItem;
import in.lannedor.deliveryflyking.items.LocatorBranchItems;
import in.lannedor.deliveryflyking.items.LocatorItem;
import in.lannedor.deliveryflyking.items.ManifestItem;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so callers use the nested classes directly, for example
 * ApiProcessing.GetManifest.parseResponse(arr, ctx), and never create an instance.
 */
public class ApiProcessing  {


    // required jsons and parsing methods

    public static class GetCompanies{
        /**
         * Replaced with a new handler on every parse call, so it always holds the handler built
         * from the context of the most recent call.
         */
        static DatabaseHandler db;
        public static final String API_URL = Constants.API_COMPANY;
        /**
         * Maps each element to a CompanyItem from its integer C_Id and string C_Name, then writes
         * the whole list to the local database in one createCompanies call. The return value is
         * always true; failure is reported only by a thrown exception.
         */
        public static boolean parseResponse(JSONArray resArr, Context context) throws Exception {
            ArrayList<CompanyItem> companyItems = new ArrayList<>();
            db = new DatabaseHandler(context);
            CompanyItem item;
            for (int i = 0; i < resArr.length(); i++) {
                // looping thru array of Json Objects
                JSONObject jo = (JSONObject) resArr.get(i);
                item = new CompanyItem();
                item.setCompanyId(jo.getInt("C_Id"));
                item.setCompanyName(jo.getString("C_Name"));
                companyItems.add(item);
            }
            Log.d("ApiProcessings", "parseResponse: " + companyItems.toString());
            // The database write happens only after every element has parsed. If any element lacks
            // C_Id or C_Name, getInt or getString throws inside the loop first, so a malformed
            // response stores nothing. An empty array still reaches this call with an empty list.
            db.createCompanies(companyItems);
            return true;
        }
    }

    public static class GetLocalFrom{
        static DatabaseHandler db;

        public static final String API_URL = Constants.API_FROM_BRANCH;
        /**
         * Same constant as GetOutstationFrom.API_URL, so either class can be used to fetch the
         * outstation origin list.
         */
        public static final String API_URL_OUTSTATION = Constants.API_FROM_BRANCH_OUTSTATION;

         /**
          * Reads BranchId as an int and BranchName as a string into FromItem place id and name.
          * The first element that lacks either key throws, and the partly built list is discarded.
          * GetOutstationFrom instead skips such elements.
          */
         public static ArrayList<FromItem> parseResponse(JSONArray resArr, Context context) throws Exception {
             db = new DatabaseHandler(context);

             ArrayList<FromItem> items = new ArrayList<>();
             FromItem item;
             for (int i = 0; i < resArr.length(); i++) {
                 // looping thru array of Json Objects
                 JSONObject jo = (JSONObject) resArr.get(i);
                 item = new FromItem();
                item.setPlaceId(jo.getInt("BranchId"));
                 item.setPlaceName(jo.getString("BranchName"));
                 items.add(item);
             }
              return items;
         }

    }

    public static class GetOutstationFrom{

        public static final String API_URL = Constants.API_FROM_BRANCH_OUTSTATION;

        /**
         * Never throws for a bad element: each element's JSONException is caught, printed and that
         * element is skipped. For example, a three-element array whose second element lacks
         * BranchName yields two items, in their original order.
         */
        public static ArrayList<FromItem> parseResponse(JSONArray resArr, Context context) {
            ArrayList<FromItem> items = new ArrayList<>();
            FromItem item ;
            for (int i = 0; i < resArr.length(); i++) {
                // looping thru array of Json Objects
                JSONObject jo = null;
                try {
                    // Only JSONException is caught, so a non-object element still ends the call
                    // with a ClassCastException.
                    jo = (JSONObject) resArr.get(i);
                    item = new FromItem();
                    item.setPlaceId(jo.getInt("BranchId"));
                    item.setPlaceName(jo.getString("BranchName"));
                    items.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            return items;
        }

    }

    public static class CreateInbound{
        static DatabaseHandler db;

        public static final String API_URL = Constants.INBOUND_CREATE;

        /**
         * Builds the inbound creation body: one entry per ConItem under InboundConsignments, plus
         * header fields. The date and time sent are the inboundDate and inboundTime strings as
         * passed, so the caller must already have formatted them for the server. fromType selects
         * the form type and fromItem supplies the origin id.
         */
        public static JSONObject constructObject(Context context, Calendar cal, int fromType, FromItem fromItem, ArrayList<ConItem> conItems, String inboundDate, String inboundTime){
            db = new DatabaseHandler(context);

            JSONObject requestJson = new JSONObject();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            dateFormat.format(cal.getTime());
            timeFormat.format(Calendar.getInstance().getTime());
            try {
                JSONObject bodyJson;
                JSONArray consignmentJsonArr = new JSONArray();
                // Consignment entries are built before any header key is added, so an exception
                // inside this loop leaves the returned object completely empty.
                for (ConItem item:conItems){
                    bodyJson = new JSONObject();
                    bodyJson.put("Cnote", item.getConNo());
                    // Con type 0 gives "Document", 1 gives "Parcel", and any other value, for
                    // example 5, gives "Special". This is the same 0/1/2 numbering that
                    // GetManifest.parseResponse produces when reading D_Type back.
                    bodyJson.put("D_type",item.getConType() == 0 ? "Document" : (item.getConType() == 1? "Parcel" : "Special"));
                    // Every consignment is sent with the same literal weight, piece count and
                    // blank remark, whatever the ConItem holds.
                    bodyJson.put("Weight", "0.02");
                    bodyJson.put("No_pcs", "1");
                    bodyJson.put("Remark", "");
                    consignmentJsonArr.put(bodyJson);
                }
                requestJson.put("Ref_no", "");
                requestJson.put("ref_Date",inboundDate);
                // Company and branch ids are not parameters. They come from the local database,
                // which must hold them before this is called.
                requestJson.put("Company_Id",db.getCompanyId());
                requestJson.put("Branch_id",db.getBranchId());
                // 0 = local inbound, otherwise outstation inbound
                requestJson.put("Form_Type", fromType == 0 ? "LI" : "OI");
                requestJson.put("L_type","ONL");
                // The origin's id as parsed by GetLocalFrom or GetOutstationFrom into
                // FromItem.placeId.
                requestJson.put("Lc_ID",fromItem.getPlaceId());
                requestJson.put("IP_address", Constants.getIPAddress());
                requestJson.put("H_name",Constants.SEND_INBOUND_FIXED_H_NAME);
                requestJson.put("Login_IPaddress", "");
                requestJson.put("Ref_time", inboundTime);
                requestJson.put("InboundConsignments", consignmentJsonArr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestJson;
        }

        /**
         * Only the first array element is read, and an empty array throws from get(0).
         */
        public static String parseResponse(JSONArray resArr, Context context) throws Exception {
            //returns refno of inbound
          // response will come as RefNo
            JSONObject jo = (JSONObject) resArr.get(0);
            // Both conditions are needed: a missing Status and a Status of any value other than 1,
            // for example 0, both yield "", so callers must treat an empty string as failure.
            if (jo.has("Status") && jo.getInt("Status") == 1){
                return jo.getString("RefNo");
            }
            else return "";
        }
    }

    public static class GetConLocation{
        public static final String API_URL = Constants.API_GET_AUTHENTICATED_TRACKING;

        /**
         * Builds one LocatorItem per tracking event. DateTime, Location, Status, Statusflag,
         * RefNo, ShowPOD and CNote are required, and a missing one throws out of the whole call.
         * branchID, locationID and BookingImage are optional.
         */
        public static ArrayList<LocatorItem> parseResponse(JSONArray resArr, Context context) throws Exception {

            ArrayList<LocatorItem> items = new ArrayList<>();
            LocatorItem item;
            for (int i = 0; i < resArr.length(); i++) {
                // looping thru array of Json Objects
                JSONObject jo = resArr.getJSONObject(i);
                // A missing key becomes the four-letter string "null", not a Java null, so later
                // comparisons must test for that text.
                String bId = jo.has("branchID") ? jo.getString("branchID") : "null";
                String locId = jo.has("locationID") ? jo.getString("locationID") : "null" ;
                String dateTime = jo.getString("DateTime");
                String location = jo.getString("Location");
                String status = jo.getString("Status");
                String statFlag = jo.getString("Statusflag");
                String refNo = jo.getString("RefNo");
                String showPOD = jo.getString("ShowPOD");
                String cnote = jo.getString("CNote");

                item = new LocatorItem();
                // ShowBranch is true only when Statusflag reads as 0, while PodAvailable is true
                // only when it is exactly "1". Traced: "0" gives showBranch true and podAvailable
                // false; "1" gives showBranch false and podAvailable true. A value such as "2"
                // makes both false.
                if (jo.has("Statusflag")){
                    item.setShowBranch(jo.optInt("Statusflag", 0) == 0);
                }else {
                    item.setShowBranch(false);
                }
                // Absent BookingImage is stored as an empty string, so the getter never yields
                // null from this path.
                if (jo.has("BookingImage")) item.setBookingImage(jo.getString("BookingImage"));
                else item.setBookingImage("");


                item.setbId(bId);
                item.setLocId(locId);
                item.setDateTime(dateTime);
                item.setLocation(location);
                item.setStatus(status);
                item.setRefNumber(refNo);
                item.setcNote(cnote);
                item.setShowPOD(showPOD);
                // This is an exact string match, so "1.0" or " 1" does not count as a POD being
                // available.
                item.setPodAvailable(statFlag.equals("1"));
                Log.d("While adding in item", item.toString());
                items.add(item);

            }
            return items;
        }
    }

    public static class SubscribeAlert{

        public static final String API_URL = Constants.API_ALERT;

        /**
         * Builds the alert subscription body from the arguments. AlertType is sent as a string
         * while deviceType is sent as the number 1, so the two fields differ in JSON type.
         */
        public static JSONObject constructJson(String conNo, String mobile, String email, int alertType, String name, String tokenDeviceNo, String folderId){
            JSONObject jo = new JSONObject();
            try {
                jo.put("ConsignmentNo", conNo);
                jo.put("MobileNo", mobile);
                jo.put("EmailId", email);
                // Concatenation with "" turns, for example, alertType 2 into "2".
                jo.put("AlertType", alertType + "");
                jo.put("Name", name);
                jo.put("deviceType", 1);
                jo.put("TokenDevice", tokenDeviceNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jo;
        }

        /**
         * Here the success code is the opposite of the create endpoints: Status 0 returns true and
         * any other number returns false. A response without Status is also treated as success.
         */
        public static boolean parseResponse(JSONArray resArr, Context context) throws Exception {
            // if status = 0 - success
            JSONObject jo = (JSONObject) resArr.get(0);
            if (jo.has("Status")) {
                if (jo.getInt("Status") == 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true; // no status response
            }
        }


    }

    public static class GetDestination{
        static DatabaseHandler db;
        public static final String API_URL = Constants.API_DEST_MANIFEST;
        /**
         * Maps each element's integer BranchId and string BranchName into a BranchItem, keeping
         * the response order. A missing key in any element throws and no list is returned. The
         * items feed the destination branch argument of the manifest builders.
         */
        public static ArrayList<BranchItem> parseResponse(JSONArray resArr, Context context) throws Exception {

            db = new DatabaseHandler(context);
            ArrayList<BranchItem> items = new ArrayList<>();
            BranchItem item;
            for (int i = 0; i < resArr.length(); i++) {
                JSONObject jo = (JSONObject) resArr.get(i);
                item = new BranchItem();
                item.setBranchId(jo.getInt("BranchId"));
                item.setBranchName(jo.getString("BranchName"));
                items.add(item);
            }
            Log.d("ApiProcessings", "parseResponse: " + items.toString());
            return items;
        }
    }

    public static class CreateLocalManifest{
        static DatabaseHandler db;
        public static final String API_URL = Constants.API_LOCAL_MANIFEST_CREATE;

        /**
         * Builds the local manifest body from the chosen destination branch, the consignment rows
         * and the type radio id. Company name and branch id are read from the local database.
         * Unlike the outstation and parcel builders it sends no FormType, a blank mode and the
         * fixed loadType "None".
         */
        public static JSONObject constructObject(Context context, Calendar cal, BranchItem branchItem, ArrayList<ConsignmentManifestItem> manifestItems, int radioId, String inboundDate, String inboundTime){
            db = new DatabaseHandler(context);
            JSONObject requestJson = new JSONObject();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            dateFormat.format(cal.getTime());
            timeFormat.format(Calendar.getInstance().getTime());
            try {
                JSONObject bodyJson;
                JSONArray consignmentJsonArr = new JSONArray();
                // 1 = parcel, 2 = special, anything else = document
                String type = radioId == 1 ? "PARCEL" : "DOCUMENT";

                // Two steps set the type. For radioId 2 the first line yields "DOCUMENT" and this
                // line overrides it with "SPECIAL". For radioId 1 this line keeps "PARCEL", and
                // for 0 or 7 "DOCUMENT" stays.
                type = radioId == 2 ? "SPECIAL" : type;

                for (ConsignmentManifestItem item:manifestItems){
                    bodyJson = new JSONObject();

                    // Every consignment row carries the same time as the manifest header, not a
                    // per-item time.
                    bodyJson.put("time", inboundTime);
                    bodyJson.put("Cnote",item.getCnote());
                    bodyJson.put("weight", item.getWeight());
                    bodyJson.put("remarks", item.getRemarks());
                    // The key is spelled noOfPices as the server field expects, so correcting the
                    // spelling would change the request.
                    bodyJson.put("noOfPices", item.getNoOfPices());
                    bodyJson.put("actualDestination", item.getActualDestination());
                    bodyJson.put("actualDestinationId", item.getActualDestinationId());
                    consignmentJsonArr.put(bodyJson);
                }
                requestJson.put("manifestRefNo","");
                requestJson.put("date",inboundDate);
                requestJson.put("time",inboundTime);
                requestJson.put("company", db.getCompanyName());
                requestJson.put("branchId",db.getBranchId());
                requestJson.put("destinationText",branchItem.getBranchName());
                requestJson.put("destinationValue", branchItem.getBranchId());
                requestJson.put("type",type);
                requestJson.put("mode","");
                requestJson.put("loadType","None");
                // Counts list entries, not pieces. For example, three rows of 2 pieces each send
                // 3.
                requestJson.put("totalCnote", manifestItems.size());
                requestJson.put("hostName", Constants.SEND_MANIFEST_FIXED_H_NAME);
                requestJson.put("ipAddress", "");
                requestJson.put("loginIp", "");
                requestJson.put("remarksData", "");
                requestJson.put("ManifestDataValue", consignmentJsonArr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return requestJson;
        }

        /**
         * Same contract as the other create parsers: Status 1 gives RefNo, anything else or a
         * missing Status gives "", and an empty array throws.
         */
        public static String parseResponse(JSONArray responseJson, Context context) throws Exception {
            JSONObject jo = (JSONObject) responseJson.get(0);
            if (jo.has("Status") && jo.getInt("Status") == 1){
                return jo.getString("RefNo");
            }
            else return "";
        }
    }

    public static class CreateManifestOutstation{
        static DatabaseHandler db;

        public static final String API_URL = Constants.API_OUTSTATION_MANIFEST_CREATE;

        /**
         * Builds the outstation manifest body. It differs from the local builder in three ways:
         * mode and loadType come from the caller, every row's remarks are blank whatever the item
         * holds, and FormType is "OM".
         */
        public static JSONObject constructObject(Context context, Calendar cal, BranchItem branchItem, ArrayList<ConsignmentManifestItem> manifestItems, int radioId, String mode,String loadtype, String inboundDate, String inboundTime){
            db = new DatabaseHandler(context);
            JSONObject requestJson = new JSONObject();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            dateFormat.format(cal.getTime());
            timeFormat.format(Calendar.getInstance().getTime());
            try {
                JSONObject bodyJson;
                JSONArray consignmentJsonArr = new JSONArray();

                // 1 = parcel, 2 = special, anything else = document
                String type = radioId == 1 ? "PARCEL" : "DOCUMENT";

                type = radioId == 2 ? "SPECIAL" : type;

                for (ConsignmentManifestItem item:manifestItems){
                    bodyJson = new JSONObject();
                    bodyJson.put("time", inboundTime);
                    bodyJson.put("Cnote",item.getCnote());
                    bodyJson.put("weight", item.getWeight());
                    // Item remarks are not sent here, even though the local and parcel builders
                    // send item.getRemarks().
                    bodyJson.put("remarks", "");
                    bodyJson.put("noOfPices", item.getNoOfPices());
                    bodyJson.put("actualDestination", item.getActualDestination());
                    bodyJson.put("actualDestinationId", item.getActualDestinationId());
                    consignmentJsonArr.put(bodyJson);
                }
                requestJson.put("manifestRefNo","");
                requestJson.put("date",inboundDate);
                requestJson.put("time",inboundTime);
                requestJson.put("company", db.getCompanyName());
                requestJson.put("branchId",db.getBranchId());
                requestJson.put("destinationText",branchItem.getBranchName());
                requestJson.put("destinationValue", branchItem.getBranchId());
                requestJson.put("type",type);
                requestJson.put("mode", mode);
                requestJson.put("loadType", loadtype);
                requestJson.put("totalCnote", manifestItems.size());
                requestJson.put("hostName", Constants.SEND_MANIFEST_FIXED_H_NAME);
                // This FormType value is the only header field that separates this request from
                // CreateManifestParcel's, since both post to the same URL.
                requestJson.put("FormType","OM");
                requestJson.put("ipAddress", "");
                requestJson.put("loginIp", "");
                requestJson.put("remarksData", "");
                requestJson.put("ManifestDataValue", consignmentJsonArr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("ApiProcessings", "constructObject: " + requestJson );
            return requestJson;
        }

        /**
         * Status 1 gives RefNo; anything else or a missing Status gives "".
         */
        public static String parseResponse(JSONArray responseJson, Context context) throws Exception {
            JSONObject jo = (JSONObject) responseJson.get(0);
            if (jo.has("Status") && jo.getInt("Status") == 1){
                return jo.getString("RefNo");
            }
            else return "";
        }
    }

    public static class CreateManifestParcel{
        static DatabaseHandler db;

        /**
         * Same endpoint as CreateManifestOutstation; the server is told which form this is only by
         * FormType "PM".
         */
        public static final String API_URL = Constants.API_OUTSTATION_MANIFEST_CREATE;

        /**
         * Identical to CreateManifestOutstation.constructObject except that item remarks are sent
         * and FormType is "PM". Changes to shared fields need to be made in both.
         */
        public static JSONObject constructObject(Context context, Calendar cal, BranchItem branchItem, ArrayList<ConsignmentManifestItem> manifestItems, int radioId, String mode,String loadtype, String inboundDate, String inboundTime){
            db = new DatabaseHandler(context);
            JSONObject requestJson = new JSONObject();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
            dateFormat.format(cal.getTime());
            timeFormat.format(Calendar.getInstance().getTime());
            try {
                JSONObject bodyJson;
                JSONArray consignmentJsonArr = new JSONArray();

                // 1 = parcel, 2 = special, anything else = document
                String type = radioId == 1 ? "PARCEL" : "DOCUMENT";

                type = radioId == 2 ? "SPECIAL" : type;
                for (ConsignmentManifestItem item:manifestItems){
                    bodyJson = new JSONObject();
                    bodyJson.put("time", inboundTime);
                    bodyJson.put("Cnote",item.getCnote());
                    bodyJson.put("weight", item.getWeight());
                    bodyJson.put("remarks", item.getRemarks());
                    bodyJson.put("noOfPices", item.getNoOfPices());
                    bodyJson.put("actualDestination", item.getActualDestination());
                    bodyJson.put("actualDestinationId", item.getActualDestinationId());
                    consignmentJsonArr.put(bodyJson);
                }

                requestJson.put("manifestRefNo","");
                requestJson.put("date",inboundDate);
                requestJson.put("time",inboundTime);
                requestJson.put("company", db.getCompanyName());
                requestJson.put("branchId",db.getBranchId());
                requestJson.put("destinationText",branchItem.getBranchName());
                requestJson.put("destinationValue", branchItem.getBranchId());
                requestJson.put("type",type);
                requestJson.put("mode", mode);
                requestJson.put("loadType", loadtype);
                requestJson.put("totalCnote", manifestItems.size());
                requestJson.put("hostName", Constants.SEND_MANIFEST_FIXED_H_NAME);
                requestJson.put("FormType","PM");
                requestJson.put("ipAddress", "");
                requestJson.put("loginIp", "");
                requestJson.put("remarksData", "");
                requestJson.put("ManifestDataValue", consignmentJsonArr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("ApiProcessings", "constructObject: " + requestJson );
            return requestJson;
        }

        /**
         * Status 1 gives RefNo; anything else or a missing Status gives "".
         */
        public static String parseResponse(JSONArray responseJson, Context context) throws Exception {
            JSONObject jo = (JSONObject) responseJson.get(0);
            if (jo.has("Status") && jo.getInt("Status") == 1){
                return jo.getString("RefNo");
            }
            else return "";
        }
    }

    public static class GetManifest {

        public static final String API_URL = Constants.API_GET_MANIFEST;

        /**
         * Converts manifest list rows into ManifestItems. All listed keys are required, and a
         * missing one throws for the whole array. Each item also gets an editable flag and a
         * numeric type derived from the row.
         */
        public static ArrayList<ManifestItem> parseResponse(JSONArray resArr, Context context) throws Exception {


            ArrayList<ManifestItem> items = new ArrayList<>();
            ManifestItem item;
            for (int i = 0; i < resArr.length(); i++) {
                JSONObject jo = resArr.getJSONObject(i);
                String compName = jo.getString("CompanyName");
                String refNo = jo.getString("RefNo");
                String destination = jo.getString("Destination");
                String remark = jo.getString("Remark");
                String time = jo.getString("Time");
                int total = jo.getInt("Total");
                int destId = jo.getInt("DestinationId");
                String refDate = jo.getString("RefDate");
                String manifestId = jo.getString("ManifestId");
                String bagged = jo.getString("IsBagged");
                String weight = jo.getString("Weight");
                String dType = jo.getString("D_Type");

                item = new ManifestItem();
                item.setCompanyName(compName);
                item.setRefNo(refNo);
                item.setDestination(destination);
                item.setRemark(remark);
                item.setTime(time);
                item.setNoOfCon(total);
                item.setDestinationId(destId);
                item.setRefDate(refDate);
                //ManifestId
                item.setManifestId(manifestId);
                //IsBagged
                item.setBagged(bagged);
                item.setWeight(weight);

                // Editability first depends only on whether the reference date has passed the time
                // limit checked by BasicUtils.hasExceedTime.
                if (BasicUtils.hasExceedTime(item.getRefDate())) item.setEditable(false);
                else item.setEditable(true);

                // isNull is true for both a missing key and a JSON null, so PrintFlag is read only
                // when present. A true flag can only lock an item; false never unlocks one already
                // locked by the date.
                if (!jo.isNull("PrintFlag")){
                    if (jo.getBoolean("PrintFlag")) item.setEditable(false);
                }

                // The comparison ignores case, so "PARCEL" gives 1. Any unrecognised text,
                // including "Special" or "", gives 2.
                if (dType.equalsIgnoreCase("Document")) item.setType(0);
                else if (dType.equalsIgnoreCase("Parcel")) item.setType(1);
                else item.setType(2);
                items.add(item);

            }
            return items;
        }
    }

    public static class GetInbound {

        public static final String API_URL = Constants.API_GET_INBOUND;

        /**
         * Reads inbound list rows into ManifestItems, filling only company, reference number,
         * origin, total and reference date. Every other ManifestItem field keeps its default
         * value.
         */
        public static ArrayList<ManifestItem> parseResponse(JSONArray resArr, Context context) throws Exception {
            ArrayList<ManifestItem> items = new ArrayList<>();
            ManifestItem item;
            for (int i = 0; i < resArr.length(); i++) {
                JSONObject jo = resArr.getJSONObject(i);
                String compName = jo.getString("CompanyName");
                String refNo = jo.getString("RefNo");
                // The inbound origin is stored in the destination field, so screens showing
                // getDestination() for inbound rows actually show where the load came from.
                String destination = jo.getString("Origin");
                int total = jo.getInt("Total");
                String refDate = jo.getString("RefDate");

                item = new ManifestItem();
                item.setCompanyName(compName);
                item.setRefNo(refNo);
                item.setDestination(destination);
                item.setNoOfCon(total);
                item.setRefDate(refDate);
                items.add(item);
            }
            return items;
        }
    }

    public static class GetActDestination {

        public static final String API_URL = Constants.API_ACT_DEST;
        public static final String API_URL_OUTSTATION = Constants.API_ACT_DEST_OUTSTATION;
        public static final String API_URL_ALL = Constants.API_ACT_DEST_ALL;

        /**
         * Reads only the uppercase CITYNAME key, so the branch id stays at its default. Because of
         * that, items from this parser cannot identify a city by id.
         */
        public static ArrayList<BranchItem> parseResponse(JSONArray resArr) throws Exception {

            ArrayList<BranchItem> items = new ArrayList<>();
            BranchItem item;
            for (int i = 0; i < resArr.length(); i++) {
                JSONObject row = (JSONObject) resArr.get(i);
                item = new BranchItem();
                item.setBranchName(row.getString("CITYNAME"));
                items.add(item);
            }
            Log.d("ApiProcessings", "parseResponse: " + items.toString());

            return items;
        }

        /**
         * The outstation response uses CityName and City_ID. The id is stored twice: as an int in
         * branchId and as the raw string in bId.
         */
        public static ArrayList<BranchItem> parseResponseOutstation(JSONArray resArr) throws Exception {

            ArrayList<BranchItem> items = new ArrayList<>();
            BranchItem item;
            for (int i = 0; i < resArr.length(); i++) {
                JSONObject row = (JSONObject) resArr.get(i);
                item = new BranchItem();
                item.setBranchName(row.getString("CityName"));
                // getInt also accepts a numeric string such as "42", but a non-numeric City_ID
                // throws.
                item.setBranchId(row.getInt("City_ID"));
                item.setbId(row.getString("City_ID"));
                items.add(item);
            }
            Log.d("ApiProcessings", "parseResponse: " + items.toString());

            return items;
        }

        /**
         * Keeps the city id as a string in CityItem, so ids are never converted to numbers here.
         */
        public static ArrayList<CityItem> parseAllResponse(JSONArray resArr) throws JSONException {
            ArrayList<CityItem> cityItems = new ArrayList<>();
            CityItem item ;
            for (int i = 0; i < resArr.length(); i++) {
                JSONObject jo = resArr.getJSONObject(i);
                item = new CityItem();
                item.setCt_id(jo.getString("City_ID"));
                item.setCityName(jo.getString("CityName"));
                cityItems.add(item);
            }
            return cityItems;
        }
    }

    public static class GetBranchDetails {

        public static final String API_URL = "http://203.0.113.10:8084/BranchDetails/Values/";



        /**
         * Reads the Details array from the first element of the response, building one
         * LocatorBranchItems per entry. All seven keys in each entry are required.
         */
        public static LocatorBranchItems parseResponse(JSONArray rootObject, Context context) throws Exception {
            LocatorBranchItems item = new LocatorBranchItems();
            ArrayList<LocatorBranchItems> items = new ArrayList<>();

            // Only element 0 is read; an empty array or a missing Details key throws.
            JSONObject jo = rootObject.getJSONObject(0);

            JSONArray details = jo.getJSONArray("Details");

            Log.i("data lngth branch ==> ","====> "+ details.length());
            for (int i = 0;i < details.length();i++ ){
                JSONObject json = details.getJSONObject(i);
                String compName = json.getString("companyName");
                String branchName = json.getString("branchName");
                String add = json.getString("branchAddress");
                String city = json.getString("cityName");
                String pin = json.getString("PinCode");
                String contact = json.getString("contactNo");
                String email = json.getString("email");

                // The contact text is split on single spaces. "111 222" fills both numbers, a text
                // without spaces fills only the first, and any third part is ignored.
                String[] arr = contact.split(" ");
                item = new LocatorBranchItems();
                item.setCompanyName(compName);
                item.setBranchName(branchName);
                item.setAddress(add);
                item.setCity(city);
                item.setPin(pin);
                if (arr.length > 0) item.setContactNo(arr[0]);
                if (arr.length > 1) item.setContactNo2(arr[1]);
                item.setEmail(email);

                items.add(item);

            }
            return item;

        }



    }
}
