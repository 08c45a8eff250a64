/*
 * Turns server JSON into lists of item objects for the app's screens, and builds the JSON bodies
 * the app sends back. Each nested static class covers one feature: it holds the endpoint constants
 * it needs, taken from Constants, plus parse and construct methods. The parse methods read every
 * element of a JSONArray and let a JSONException from a missing or mistyped key reach the caller.
 * Most builders catch JSONException themselves and return whatever was put before the failure.
 * Only DrsInfo keeps state between calls, in its static returnStatus.
 */
package in.lannedor.deliveryflyking.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;
import in.lannedor.deliveryflyking.items.BagItem;
import in.lannedor.deliveryflyking.items.BranchNameItem;
import in.lannedor.deliveryflyking.items.ChartItem;
import in.lannedor.deliveryflyking.items.CoLoaderItem;
import in.lannedor.deliveryflyking.items.DeliveryItem;
import in.lannedor.deliveryflyking.items.DispatchItem;
import in.lannedor.deliveryflyking.items.EmployeeItem;
import in.lannedor.deliveryflyking.items.GlobalPercentageItem;
import in.lannedor.deliveryflyking.items.LogItem;
import in.lannedor.deliveryflyking.items.NoActionItem;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds nested helpers that build request bodies for and parse responses from the server API.
 */
public class ApiProcessing {
    /**
     * Delivery (DRS) helpers: parses a delivery agent's consignments, builds the signature-save
     * body, and reads back a stored signature and receiver name.
     */
    public static class GetDeliveryBoyData {

        /**
         * Endpoint constants are copied from Constants so callers can reach them through this
         * nested class.
         */
        public static final String API_URL = Constants.API_GET_DELIVERY_DATA;
        public static final String API_URL_SAVE_SIGNATURE = Constants.API_SAVE_SIGNATURE;
        public static final String API_URL_GET_SIGNATURE = Constants.API_GET_SIGNATURE;

        /**
         * Builds one DeliveryItem per array element, in array order, then passes the list to
         * getFormattedList, which reorders it by status type. Any missing key or wrongly typed int
         * field stops the whole parse with a JSONException, so a single bad element loses the
         * entire list.
         */
        public static ArrayList<DeliveryItem> parseResponse (JSONArray resArray, Context context) throws JSONException {
            ArrayList<DeliveryItem> mDeliveryList = new ArrayList<>();

            for (int i = 0; i < resArray.length(); i++) {
                JSONObject object = resArray.getJSONObject(i);

                DeliveryItem item = new DeliveryItem();
                // Most string fields are trimmed so padded values compare and display cleanly;
                // BarCodePDF further down is stored untrimmed.
                item.setConsignmentNo(object.getString("ConsignmentNo").trim());
                item.setRefNo(object.getString("RefNo").trim());
                item.setAreaId(object.getString("AreaId").trim());
                item.setAreaName(object.getString("AreaName").trim());
                item.setPincode(object.getString("Pincode").trim());
                // Keeps only the text before the last "T", the date part of a date-time string,
                // and hands it to BasicUtils for formatting. The value must contain a "T":
                // otherwise lastIndexOf gives -1 and substring throws
                // StringIndexOutOfBoundsException, which is not caught here.
                item.setDate(new BasicUtils(context).getFormattedDate(object.getString("Date").
                        substring(0,object.getString("Date").lastIndexOf("T"))).trim());
                item.setTime(object.getString("Time").trim());
                item.setLatestStatus(object.getString("LatestStatus").trim());
                item.setLatestStatusTypeId(object.getInt("LatestStatusTypeId"));
                item.setDrsId(object.getInt("DRSId"));

                // org.json's getString returns the text "null" for a JSON null, so this test
                // covers both a real null and the literal word. In that case an empty string is
                // stored instead of trying to cut at "T".
                if (object.getString("DRSUpdateDate").equalsIgnoreCase("null")){
                    item.setUpdateDate("");
                } else {
                    // Same date-part cut as for "Date" above. It runs only when a real value is
                    // present, and that value must also contain a "T".
                    item.setUpdateDate(new BasicUtils(context).getFormattedDate(object.getString("DRSUpdateDate").
                            substring(0,object.getString("DRSUpdateDate").lastIndexOf("T"))).trim());
                }

                // Logs the raw update date before any formatting, which helps when the "T" cut
                // fails on an unexpected format.
                Log.i("ApiProcessings", "parseResponse: "+ object.getString("DRSUpdateDate").trim());
                // The update time gets the same null-to-empty handling as the update date, so the
                // UI always gets a string.
                if (object.getString("DRSUpdateTime").equalsIgnoreCase("null")){
                    item.setUpdateTime("");
                } else {
                    item.setUpdateTime(object.getString("DRSUpdateTime").trim());
                }

                item.setReason(object.getString("Reason").trim());
                item.setSignatureStatusId(object.getInt("SignatureStatusId"));
                item.setReceiverMobileNo(object.getString("ReceiverMobileNo").trim());
                item.setReceiverName(object.getString("ReceiverName").trim());
                item.setSignatureName(object.getString("SignatureName").trim());
                item.setBarcode(object.getString("BarCodePDF"));
                mDeliveryList.add(item);
            }

            // The returned list is reordered and can be shorter than the array, because
            // getFormattedList keeps only status types 0, -1 and 1.
            return getFormattedList(mDeliveryList);
        }

        // Orders the items by status type: 0 first, then -1, then 1.
        private static ArrayList<DeliveryItem> getFormattedList(ArrayList<DeliveryItem> mDeliveryList){
            // Makes three passes, one per status type, so items keep their original relative order
            // within each group. For example, statuses [1, 0, -1, 0] come out as [0, 0, -1, 1].
            // Items with any other status id are dropped from the result.
            ArrayList<DeliveryItem> mNewDeliveryList= new ArrayList<>();
            try {
                for (DeliveryItem item:mDeliveryList){
                    if (item.getLatestStatusTypeId()==0) {
                        mNewDeliveryList.add(item);
                    }
                }
                for (DeliveryItem item:mDeliveryList){
                    if (item.getLatestStatusTypeId()==-1) {
                        mNewDeliveryList.add(item);
                    }
                }
                for (DeliveryItem item:mDeliveryList){
                    if (item.getLatestStatusTypeId()==1) {
                        mNewDeliveryList.add(item);
                    }
                }

            }catch (ArrayIndexOutOfBoundsException e){
                e.printStackTrace();
                Log.e("ApiProcessings", "volleyGetDeliveryData Exception : "+e.toString());
            }
            Log.i("ApiProcessings", "getFormattedList : "+mNewDeliveryList.toString());
            return mNewDeliveryList;
        }

        /**
         * Builds the body for saving a delivery signature. Only JSONException is caught, so a
         * consignmentNo that is not a plain integer makes Long.parseLong throw
         * NumberFormatException to the caller.
         */
        public static JSONObject constructObject(int drsId, String refNo, String consignmentNo, String receiverName, String receiverMobileNo, String drsSignature, String createdBy){
            JSONObject object = new JSONObject();
            try {
                object.put("drsId", drsId);
                object.put("refNo", refNo);
                // The consignment number is sent as a JSON number, not a string, which is why it
                // is parsed to long first.
                object.put("consignmentNo", Long.parseLong(consignmentNo));
                object.put("receiverName", receiverName);
                object.put("ReceiverMobileNo", receiverMobileNo);
                object.put("drsSignature", drsSignature);
                object.put("createdBy", createdBy);
                // sourceId is always sent as the fixed value 4, whatever the caller passes.
                object.put("sourceId", 4);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }

        /**
         * Reads Signature_POD from the last element only, so when the server returns several
         * records the newest one is assumed to be last. An empty array makes getJSONObject(-1)
         * throw JSONException, which is caught, and an empty string is returned. The same happens
         * when the key is missing.
         */
        public static String parseSignatureResponse(JSONArray resArray, Context context) {
            String signature = "";
             try{
                 signature += resArray.getJSONObject(resArray.length()-1).getString("Signature_POD");
             } catch (JSONException e){
                 e.printStackTrace();
             }
            return signature;
        }

        /**
         * Works like parseSignatureResponse but reads ReceiverName from the last element. It
         * returns an empty string for an empty array or a missing key.
         */
        public static String parseReceiverResponse(JSONArray resArray, Context context) {
            String receiver = "";
            try{
                receiver +=  resArray.getJSONObject(resArray.length()-1).getString("ReceiverName");
            } catch (JSONException e){
                e.printStackTrace();
            }
            return receiver;
        }
    }

    /**
     * Dispatch (bag) helpers: lists dispatches and co-loaders, builds bodies for creating bags,
     * manifest bags and status updates, and reads their replies and the dispatch log.
     */
    public static class GetDispatchData {

        public static final String API_URL = Constants.API_GET_DISPATCH_DATA;
        public static final String API_CO_LOADER_URL = Constants.API_GET_DISPATCH_CO_LOADER;
        public static final String API_CREATE_BAG_URL = Constants.API_CREATE_DISPATCH_BAG;
        public static final String API_LOG_URL = Constants.API_VIEW_DISPATCH_LOG;
        public static final String API_CREATE_MANIFEST_BAG_URL = Constants.API_UPDATE_DISPATCH_BAG;
        public static final String API_UPDATE_BAG_STATUS_URL = Constants.API_UPDATE_DISPATCH_STATUS;


        /**
         * Maps each element straight to a DispatchItem. Every field is kept as an untrimmed
         * string, including numeric ones such as Id and Weight, so any conversion is left to the
         * caller.
         */
        public static ArrayList<DispatchItem> parseResponse (JSONArray resArray, Context context) throws JSONException {
            ArrayList<DispatchItem> mDispatchList = new ArrayList<>();

            for (int i = 0; i < resArray.length(); i++) {
                DispatchItem item = new DispatchItem();
                JSONObject object = resArray.getJSONObject(i);
                item.setId(object.getString("Id"));
                item.setDispatchNo(object.getString("DispatchNo"));
                item.setOrigin(object.getString("Origin"));
                item.setDestination(object.getString("Destination"));
                item.setTransitMode(object.getString("TransitMode"));
                item.setCoLoaderName(object.getString("CoLoaderName"));
                item.setWeight(object.getString("Weight"));
                item.setLatestDispatchStatusId(object.getString("LatestDispatchStatusId"));
                item.setLatestDispatchStatus(object.getString("LatestDispatchStatus"));
                item.setLatestDispatchStatusDateTime(object.getString("LatestDispatchStatusDateTime"));
                item.setRemarks(object.getString("Remarks"));
                item.setCreatedBy(object.getString("CreatedBy"));
                item.setCreatedOn(object.getString("CreatedOn"));
                mDispatchList.add(item);
            }

            return mDispatchList;
        }

        /**
         * Reads co-loader id and name pairs in array order. Note the key spelling "ColoaderID"
         * with a lowercase l, which must match the server exactly.
         */
        public static ArrayList<CoLoaderItem> parseCoLoaderResponse(JSONArray resArray, Context context) throws JSONException{
            ArrayList<CoLoaderItem> mCoLoaderList = new ArrayList<>();

            for (int i = 0; i < resArray.length(); i++) {
                CoLoaderItem item = new CoLoaderItem();
                JSONObject object = resArray.getJSONObject(i);
                item.setCoLoaderId(object.getString("ColoaderID"));
                item.setCoLoaderName(object.getString("ColoaderName"));
                mCoLoaderList.add(item);
            }
            return mCoLoaderList;
        }

        /**
         * Builds the create-bag body: a header of ids and user, plus tblCreatbag holding one entry
         * per added bag. An empty bag list still sends an empty array. A bag weight that is not
         * numeric makes Double.parseDouble throw NumberFormatException, which this method does not
         * catch.
         */
        public static JSONObject constructJsonObject(String destId, String coloderId, String transitMode, String branchId, String userName, ArrayList<BagItem> mAddedBags) {
            JSONObject object = new JSONObject();
            JSONArray bagList = new JSONArray();
            try {
                for (int i=0;i<mAddedBags.size();i++) {
                    JSONObject object1 = new JSONObject();
                    BagItem item = mAddedBags.get(i);
                    object1.put("DispatchNo", item.getBagNumber());
                    object1.put("Weight", Double.parseDouble(item.getBagWeight()));
                    object1.put("Remarks", item.getBagRemark());
                    bagList.put(object1);
                }
                // id is always 0 in this body, which sets a create request apart from the manifest
                // update, where the caller supplies the id.
                object.put("id", 0);
                object.put("destId", destId);
                object.put("coloderId", coloderId);
                object.put("transitMode", transitMode);
                object.put("branchId", branchId);
                object.put("userName", userName);

                object.put("tblCreatbag", bagList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }

        /**
         * Strips every double quote before parsing, so a JSON string reply such as "\"1\"" becomes
         * 1 and returns true. Any other integer returns false. Non-numeric text throws
         * NumberFormatException to the caller.
         */
        public static boolean parseCreateResponse(String response, Context context) {
            return Integer.parseInt(response.replace("\"", "")) == 1;
        }

        /**
         * Unlike parseCreateResponse, quotes are not stripped here, so only a bare number parses.
         * A quoted reply throws NumberFormatException; 1 returns true.
         */
        public static boolean parseUpdateResponse(String response, Context context) {
            return Integer.parseInt(response) == 1;
        }

        /**
         * Maps each log element to a LogItem, keeping every field as the raw string. Array order
         * is kept and nothing is sorted.
         */
        public static ArrayList<LogItem> parseLogResponse(JSONArray resArray, Context context) throws JSONException{
            ArrayList<LogItem> mLogList = new ArrayList<>();

            for (int i = 0; i < resArray.length(); i++) {
                LogItem item = new LogItem();
                JSONObject object = resArray.getJSONObject(i);
                item.setDispatchNo(object.getString("DispatchNo"));
                item.setDispatchStatus(object.getString("DispatchStatus"));
                item.setDispatchDate(object.getString("DispatchDate"));
                item.setTransitMode(object.getString("TransitMode"));
                item.setCoLoaderName(object.getString("CoLoaderName"));
                item.setCDNo(object.getString("CDNo"));
                item.setCarrierNo(object.getString("CarrierNo"));
                item.setCarrierName(object.getString("CarrierName"));
                item.setRemarks(object.getString("Remarks"));

                mLogList.add(item);
            }

            return mLogList;
        }

        /**
         * Builds the manifest-bag body, rounding the float weight up to at most three decimals
         * before it is sent.
         */
        public static JSONObject constructManifestBagObject(int id, String dispatchNo, int destId, int coloaderId,
                                                            long branchId, float weight, String transitMode, String userName,
                                                            String mfNo, String operators, String remarks, ArrayList<String> dispatchedManifest){
            // CEILING rounds toward positive infinity at the third decimal, so 12.3451 becomes
            // "12.346" and 2.5 stays "2.5" with no trailing zeros. The "##" integer pattern does
            // not cap digits, so 123.4 still formats as "123.4".
            DecimalFormat df = new DecimalFormat("##.###");
            df.setRoundingMode(RoundingMode.CEILING);
            // The formatted text is parsed back to a double so the JSON carries a number that has
            // already been rounded.
            double weightD = Double.parseDouble(df.format(weight));

            JSONObject object = new JSONObject();
            try {
                object.put("id", id);
                object.put("dispatchNo", dispatchNo);
                object.put("destId", destId);
                object.put("coloaderId", coloaderId);
                object.put("branchId", branchId);
                object.put("weight", weightD);
                object.put("transitMode", transitMode);
                object.put("userName", userName);
                object.put("mfNo", mfNo);
                object.put("operators", operators);
                object.put("remarks", remarks);
                // dtMF is always present: a null list sends an empty array, and each manifest id
                // becomes an object holding a single ManifestId key.
                if (dispatchedManifest != null){
                    JSONArray dispatchedList = new JSONArray();
                    for (int i=0;i<dispatchedManifest.size();i++){
                        JSONObject object1 = new JSONObject();
                        String manifest = dispatchedManifest.get(i);

                        // An inner catch means one failing entry is skipped without dropping the
                        // rest of the list.
                        try {
                            object1.put("ManifestId", manifest);

                            dispatchedList.put(object1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    object.put("dtMF", dispatchedList);
                } else {
                    object.put("dtMF", new JSONArray());
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }

        /**
         * Builds the status-update body: the transport and carrier details, plus dtStatus with one
         * entry per bag, shaped like the tblCreatbag entries in constructJsonObject. Non-numeric
         * bag weights throw NumberFormatException here as well.
         */
        public static JSONObject constructStatusObject(int statusId, String transitMode, String loadType, int coloaderId, String transitType, String cdNo,
                                                       String carrierNo, String carrierName, String userName, ArrayList<BagItem> mAddedBags){
            JSONObject object = new JSONObject();
            JSONArray bagList = new JSONArray();
            try {
                for (int i=0;i<mAddedBags.size();i++) {
                    JSONObject object1 = new JSONObject();
                    BagItem item = mAddedBags.get(i);
                    object1.put("DispatchNo", item.getBagNumber());
                    object1.put("Weight", Double.parseDouble(item.getBagWeight()));
                    object1.put("Remarks", item.getBagRemark());
                    bagList.put(object1);
                }
                object.put("statusId", statusId);
                object.put("transitMode", transitMode);
                object.put("loadType", loadType);
                object.put("coloaderId", coloaderId);
                object.put("transitType", transitType);
                object.put("cdNo", cdNo);
                object.put("carrierNo", carrierNo);
                object.put("carrierName", carrierName);
                object.put("userName", userName);

                object.put("dtStatus", bagList);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
    }

    /**
     * Parses consignments on which no action has been taken yet, each tagged with the employee id
     * and agent name.
     */
    public static class GetNoActionData {

        public static final String API_URL = Constants.API_GET_NO_ACTION_DATA;

        public static ArrayList<NoActionItem> parseResponse(JSONArray resArray, Context context) throws JSONException {
            ArrayList<NoActionItem> mNoActionList = new ArrayList<>();

            for (int i=0;i< resArray.length(); i++) {
                NoActionItem item = new NoActionItem();
                JSONObject object = resArray.getJSONObject(i);
                item.setRefNumber(object.getString("RefNo"));
                item.setConsignment(object.getString("ConsignmentNo"));
                item.setAreaId(object.getString("AreaId"));
                item.setAreaName(object.getString("AreaName"));
                item.setPincode(object.getString("Pincode"));
                item.setEmpId(object.getString("EmpId"));
                item.setDeliveryBoy(object.getString("AgentName"));
                // Keeps only the first 10 characters of Date, dropping any time part. A value
                // shorter than 10 characters throws StringIndexOutOfBoundsException, which is not
                // caught.
                item.setDate(object.getString("Date").substring(0,10));
                item.setTime(object.getString("Time"));
                mNoActionList.add(item);
            }
            return mNoActionList;
        }
    }

    /**
     * Parses the dashboard chart data for day and month views, along with the percentage limits
     * used with them.
     */
    public static class GetChartData {

        public static final  String API_URL = Constants.API_GET_CHART_DATA;
        public static final  String API_URL_PERCENTAGE = Constants.API_GET_LIMIT_PERCENTAGE;

        /**
         * Day rows read RefDate, cut to its first 10 characters, and leave the month fields unset.
         * All totals and percents are kept as strings.
         */
        public  static ArrayList<ChartItem> parseDayResponse(JSONArray resArray, Context context) throws JSONException {
            ArrayList<ChartItem> mChartList = new ArrayList<>();

            for (int i=0; i< resArray.length(); i++) {
                JSONObject object = resArray.getJSONObject(i);

                ChartItem item = new ChartItem();
                item.setRefDate(object.getString("RefDate").substring(0,10));
                item.setTotalLoadExpected(object.getString("TotalLoadExpected"));
                item.setTotalInbound(object.getString("TotalInbound"));
                item.setTotalManifest(object.getString("TotalManifest"));
                item.setTotalOutForDelivery(object.getString("TotalOutForDelivery"));
                item.setTotalDelivered(object.getString("TotalDelivered"));
                item.setTotalUnDelivered(object.getString("TotalUnDelivered"));
                item.setTotalPOD(object.getString("TotalPOD"));
                item.setNoAction(object.getString("NoAction"));
                item.setDeliveredPercent(object.getString("DeliveredPercent"));
                item.setPodPercent(object.getString("PODPercent"));
                item.setRegional(object.getString("Regional"));
                item.setInboundPercent(object.getString("InboundPercent"));
                mChartList.add(item);
            }
            return mChartList;
        }

        /**
         * Month rows set RefMonth and YearMonth exactly as sent and leave RefDate unset. The other
         * fields match parseDayResponse.
         */
        public static ArrayList<ChartItem> parseMonthResponse(JSONArray resArray, Context context) throws JSONException {
            ArrayList<ChartItem> mChartList = new ArrayList<>();

            for (int i=0; i< resArray.length(); i++) {
                JSONObject object = resArray.getJSONObject(i);

                ChartItem item = new ChartItem();
                item.setRefMonth(object.getString("RefMonth"));
                item.setYearMonth(object.getString("YearMonth"));
                item.setTotalLoadExpected(object.getString("TotalLoadExpected"));
                item.setTotalInbound(object.getString("TotalInbound"));
                item.setTotalManifest(object.getString("TotalManifest"));
                item.setTotalOutForDelivery(object.getString("TotalOutForDelivery"));
                item.setTotalDelivered(object.getString("TotalDelivered"));
                item.setTotalUnDelivered(object.getString("TotalUnDelivered"));
                item.setTotalPOD(object.getString("TotalPOD"));
                item.setNoAction(object.getString("NoAction"));
                item.setDeliveredPercent(object.getString("DeliveredPercent"));
                item.setPodPercent(object.getString("PODPercent"));
                item.setRegional(object.getString("Regional"));
                item.setInboundPercent(object.getString("InboundPercent"));
                mChartList.add(item);
            }
            return mChartList;
        }

        /**
         * Unlike the chart parsers, this reads typed values: getInt for the branch fields and
         * getDouble for the percentages. A non-numeric value therefore throws JSONException here.
         */
        public  static final ArrayList<GlobalPercentageItem> parsePercentResponse(JSONArray resArray, Context context) throws JSONException {
            ArrayList<GlobalPercentageItem> mChartPercentList = new ArrayList<>();
            for (int i=0; i< resArray.length(); i++) {
                GlobalPercentageItem item = new GlobalPercentageItem();
                JSONObject object = resArray.getJSONObject(i);
                item.setBranchType(object.getInt("BranchType"));
                item.setBranchStatus(object.getInt("BranchStatus"));
                item.setInbound(object.getDouble("Inbound"));
                item.setTotalDRS(object.getDouble("TotalDRS"));
                item.setDelivered(object.getDouble("Delivered"));
                item.setPOD(object.getDouble("POD"));
                mChartPercentList.add(item);
            }
            return mChartPercentList;
        }
    }

    /**
     * Parses the list of branches, each with its id, code and company name, for selection in the
     * app.
     */
    public static class GetBranchNames {

        public static final String API_URL = Constants.API_GET_BRANCH_NAMES;

        /**
         * Builds the list in server order, keeping every field as a string.
         */
        public static ArrayList<BranchNameItem> parseResponse (JSONArray resArray, Context context) throws JSONException {
            ArrayList<BranchNameItem> mBranchNameList = new ArrayList<>();
            DatabaseHandler db = new DatabaseHandler(context);
            for (int i = 0; i < resArray.length(); i++) {
                BranchNameItem item = new BranchNameItem();

                JSONObject object = resArray.getJSONObject(i);
                item.setBranchId(object.getString("BranchId"));
                item.setBranchCode(object.getString("BranchCode"));
                item.setBranchCompanyName((object.getString("BranchCompanyName")));

                mBranchNameList.add(item);
            }
            return mBranchNameList;
        }
    }

    /**
     * Builds the DRS scan-upload body and reads the server's status reply. The result is held in a
     * static field shared by all callers.
     */
    public static class DrsInfo {

        public static final String URL = Constants.API_UPDATE_DRS;
        /**
         * Shared across all calls and threads. It starts at 0, and the only write in this document
         * sets it to 1.
         */
        public static int returnStatus = 0;

        /**
         * The scan copy is sent as an array holding a single object with the given image name. The
         * key "ConmanyName" is spelled as the server expects and must stay that way.
         */
        public static JSONObject constructDrs(int flag, String BranchName, String companyName, double drsNo, String image) {

            JSONObject ImageDetail = null;
            JSONObject object = new JSONObject();
            try {
                object.put("flag", flag);
                object.put("BranchName", BranchName);
                object.put("ConmanyName", companyName);
                // drsNo is a double, so it goes into the JSON as a number, not as text.
                object.put("DRSno", drsNo);

                JSONArray ScanCopyArray = new JSONArray();
                ImageDetail = new JSONObject();
                ImageDetail.put("ImageName", image);
                ScanCopyArray.put(ImageDetail);
                object.put("ScanCopyName", ScanCopyArray);
                Log.d("ApiProcessings", "doInBackground: "+object.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }

        /**
         * Sets returnStatus to 1 when any element's Status is exactly "1" and shows an "Error"
         * toast for every other element. It never writes 0, so after one success the method keeps
         * returning 1 on later calls. A null array simply returns the current value.
         */
        public static int  parseResponse(JSONArray resArray, Context cntx) {
            String status;
            if (resArray != null) {
                for (int i = 0; i < resArray.length(); i++) {
                    try {
                        JSONObject object = resArray.getJSONObject(i);
                        status = object.getString("Status");
                        // String comparison, so a numeric JSON 1 read through getString also
                        // matches, but " 1" with a space does not.
                        if (status.equals("1")) {
                            returnStatus = Integer.parseInt(status);
                        } else {
                            // A Toast must be shown from a thread with a Looper, so this method
                            // has to run on the UI thread when a failure is possible.
                            Toast.makeText(cntx,"Error",Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }return returnStatus ;
        }
    }

    /**
     * Builds the bodies that save an employee or a delivery area, and reads the save reply.
     */
    public static class SaveEmployee {

        public static final String API_URL = Constants.API_SAVE_EMPLOYEE;
        public static final String API_VALIDATION_URL = Constants.API_VALIDATE_EMPLOYEE_DETAILS;

        /**
         * Builds the employee body. isNew picks both the id source (empId for a new agent,
         * item.getId() otherwise) and the Status text, INSERT or UPDATE. The user type is always 0
         * and the user name is always empty.
         */
        public static JSONObject constructObject(EmployeeItem item, boolean isNew, long branchId, String empId){
            JSONObject object = new JSONObject();
            try {
                object.put("AgentId", isNew? empId: item.getId() );
                object.put("BranchId", branchId);
                object.put("Name", item.getName());
                object.put("Address", item.getAddress());
                object.put("MobileNo", item.getMobileNumber());
                object.put("Password", item.getPassword());
                object.put("Status", isNew? "INSERT": "UPDATE");
                object.put("User_TypeId", 0);
                object.put("User_Name", "");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }

        /**
         * Area overload: isNew picks the status "new" or "Edit". oldAreaName lets the server find
         * the record being renamed in an edit.
         */
        public static JSONObject constructObject(String areaName, String pincode, boolean isNew, long branchId, String oldAreaName, String branchname){
            JSONObject object = new JSONObject();
            try {
                object.put("areaName", areaName);
                object.put("bid", branchId);
                object.put("pinCode", pincode);
                object.put("status", isNew? "new": "Edit");
                object.put("oldAreaName", oldAreaName);
                object.put("branchname", branchname);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }

        /**
         * Returns true only when the reply parses to 0, the opposite of the dispatch parsers,
         * where 1 means success. Non-numeric or quoted text, or null, is swallowed by the catch
         * and gives false.
         */
        public static boolean parseResponse(String response){
            boolean saveCompleted = false;
            try {
                saveCompleted = Integer.parseInt(response) == 0;
            }catch (Exception e){
            }
            return saveCompleted;
        }

    }

}
