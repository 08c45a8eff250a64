/*
 * Converts between the app's item objects and the JSON used by its server endpoints, with one
 * static nested class per endpoint. Each nested class pairs endpoint constants from Constants with
 * static helpers. constructObject builds a request body, and parseResponse turns the reply's
 * JSONArray into item lists, a single string, or rows written to the local database. No networking
 * happens here, so callers must fetch the reply and pass its array in. The parsers use org.json
 * getters, so a required key that is missing aborts the whole parse with an exception. The static
 * DatabaseHandler fields are shared by all callers and reassigned on each call that needs one.
 */
package in.lannedor.deliveryflyking.utils;

import android.content.Context;
import android.util.Log;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.CityItem;
import in.lannedor.deliveryflyking.items.ConsignmentManifestItem;
import in.lannedor.deliveryflyking.items.ManifestLatestStatusItem;
import in.lannedor.deliveryflyking.items.PincodeBranchItem;
import in.lannedor.deliveryflyking.items.PincodeItem;
import in.lannedor.deliveryflyking.items.StateItems;
import in.lannedor.deliveryflyking.items.TrackManifestItem;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own and only groups the per-endpoint nested classes, which are used
 * through their static members without making an instance.
 */
public class ApiProcessing {

    /**
     * API Processing for Getting Manifest Details
     **/
    public static class GetManifestTrack {
        /**
         * Endpoint constants come from Constants, and this class never reads them, so whoever
         * performs the request picks the URL and hands the reply to the matching parser.
         */
        public static final String API_URL = Constants.API_MANIFEST_TRACK;
        public static final String API_LATEST_URL = Constants.API_MANIFEST_LATEST_TRACK;
        static DatabaseHandler db;

        // Response Parser
        public static ArrayList<TrackManifestItem> parseResponse(JSONArray jsonArray, Context context) throws Exception {
            // An instance is needed only for getFullFormattedDateTime; isStringNull is called
            // statically below.
            BasicUtils basicUtils = new BasicUtils(context);


            ArrayList<TrackManifestItem> trackManifestItemList = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {

                // The cast throws ClassCastException rather than JSONException if an element is
                // not a JSON object, and in either case the exception leaves the method and no
                // partial list is returned.
                JSONObject object = (JSONObject) jsonArray.get(i);
                TrackManifestItem trackManifestItem = new TrackManifestItem();
                // Each of these getString calls needs its key to be present: a missing key throws
                // JSONException and aborts the parse, so every row must carry all of these fields.
                trackManifestItem.setRefNo(object.getString("Ref_no"));
                trackManifestItem.setPlace(object.getString("Destination"));
                trackManifestItem.setTotalCount(object.getString("Total"));
                trackManifestItem.setMode(object.getString("Mode"));
                trackManifestItem.setTrans_mode(object.getString("Trans_Mode"));
                trackManifestItem.setType(object.getString("Type"));
                trackManifestItem.setLoadType(object.getString("Load_Type"));
                trackManifestItem.setcNo(object.getString("Consignment"));
                trackManifestItem.setWeight(object.getString("Weight"));
                trackManifestItem.setReceivedDate(object.getString("ReceivedDate"));
                // LatestStatus is the only optional plain field, and when it is absent the status
                // is set to an empty string rather than being left unset.
                if(object.has("LatestStatus")){
                    trackManifestItem.setStatus(object.getString("LatestStatus"));
                }else {
                    trackManifestItem.setStatus("");
                }

                trackManifestItem.setcNo(object.getString("Consignment"));
                trackManifestItem.setCount(object.getString("Pieces"));

                // The date is reformatted only when the key exists and BasicUtils.isStringNull
                // does not flag its value. A missing key and a flagged value both store an empty
                // status date. Two checks are needed because has() is also true for a key that
                // holds JSON null.
                if (object.has("LatestStatusDatetime")) {
                    if (!BasicUtils.isStringNull(object.getString("LatestStatusDatetime"))) {
                        // The stored value is the output of getFullFormattedDateTime, not the raw
                        // server timestamp.
                        trackManifestItem.setStatusDAte(basicUtils.getFullFormattedDateTime(object.getString("LatestStatusDatetime")));

                    } else {
                        trackManifestItem.setStatusDAte("");
                    }
                } else {
                    trackManifestItem.setStatusDAte("");
                }

                trackManifestItemList.add(trackManifestItem);
            }

            return trackManifestItemList;

        }

        /**
         * Every key here is required and copied as received, including ReceivedDate and
         * LatestStatusDatetime, which are not reformatted as they are in parseResponse. A row
         * missing any one of these thirteen keys throws and aborts the parse.
         */
        public static ArrayList<ManifestLatestStatusItem> parseLatestResponse(JSONArray jsonArray, Context applicationContext) throws JSONException {

           ArrayList<ManifestLatestStatusItem> manifestLatestStatusItems = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++){

                ManifestLatestStatusItem manifestLatestStatusItem = new ManifestLatestStatusItem();

                // getJSONObject reports a non-object element as JSONException, which matches the
                // single exception type this method declares.
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                manifestLatestStatusItem.setConsignment(jsonObject.getString("Consignment"));
                manifestLatestStatusItem.setWeight(jsonObject.getString("Weight"));
                manifestLatestStatusItem.setCityName(jsonObject.getString("CityName"));
                manifestLatestStatusItem.setType(jsonObject.getString("Type"));
                manifestLatestStatusItem.setDate(jsonObject.getString("Date"));
                manifestLatestStatusItem.setTime(jsonObject.getString("Time"));
                manifestLatestStatusItem.setRemark(jsonObject.getString("Remark"));
                manifestLatestStatusItem.setStatus(jsonObject.getString("Status"));
                manifestLatestStatusItem.setReceivedDate(jsonObject.getString("ReceivedDate"));
                manifestLatestStatusItem.setLatestStatusDatetime(jsonObject.getString("LatestStatusDatetime"));
                manifestLatestStatusItem.setLatestStatus(jsonObject.getString("LatestStatus"));
                manifestLatestStatusItem.setPieces(jsonObject.getString("Pieces"));
                manifestLatestStatusItem.setCity_id(jsonObject.getString("City_id"));

                manifestLatestStatusItems.add(manifestLatestStatusItem);
            }
            return manifestLatestStatusItems;
        }
    }


    /**
     * API Processing for Getting Share Links
     **/
    public static class GetShareLink {
        public static final String API_URL = Constants.API_GET_SHORT_API;
        static DatabaseHandler db;

        // Construct the  json object for Share Link
        public static JSONObject constructObject(String cn) {

            // Builds a body with a single urldata field: a fixed tracking-page address with cn
            // appended as is, with no encoding. If put fails, the trace is printed and the object
            // is still returned, possibly empty.
            JSONObject jsonObject = new JSONObject();

            try {

                jsonObject.put("urldata", "https://tracking.example/track?cno=" + cn);

            } catch (JSONException e) {
                e.printStackTrace();
            }


            return jsonObject;
        }

        // Response Parser
        public static String parseResponse(JSONArray jsonArray, Context context) throws Exception {

            // Only the first element is read. An empty array makes get(0) throw, and a first
            // object without ShortUrl returns an empty string. For example, an array whose first
            // object has ShortUrl "abc" returns abc, and an array whose first object is {} returns
            // an empty string.
            String link = "";

            JSONObject object = (JSONObject) jsonArray.get(0);

            if (object.has("ShortUrl")) {
                link = object.getString("ShortUrl");
            }


            return link;

        }
    }


    /**
     * API Processing for Getting Pincode Branch Details
     **/
    public static class GetPincodeBranchDetails {
        /**
         * Two endpoint constants, current and older. Nothing in this class chooses between them.
         */
        public static final String API_URL = Constants.API_GET_PINCODE_BHRANCH;
        public static final String API_URL_OLD = Constants.API_GET_PINCODE_BRANCH_OLD;

        // Construct the  json object for request
        public static JSONObject constructObject(int type, PincodeItem pincodeItem) {

            // Builds a body with five keys in which exactly one carries a branch id from
            // pincodeItem and the other four are empty strings. Type 1 fills same, 2 alter, 3
            // once, 4 twice and 5 noservice. For example, type 3 puts getBrWkOnce under once and
            // leaves the rest empty. Any other type returns an object with no keys. pincodeItem
            // must be non-null for types 1 to 5.
            JSONObject jsonObject = new JSONObject();

            if (type == 1) {

                try {

                    // These getters return the Is..._BranchId strings that
                    // GetPincode.parseResponse stored on the item.
                    jsonObject.put("same", pincodeItem.getBrSameDay());
                    jsonObject.put("alter", "");
                    jsonObject.put("once", "");
                    jsonObject.put("twice", "");
                    jsonObject.put("noservice", "");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (type == 2) {
                try {

                    jsonObject.put("same", "");
                    jsonObject.put("alter", pincodeItem.getBrAltDay());
                    jsonObject.put("once", "");
                    jsonObject.put("twice", "");
                    jsonObject.put("noservice", "");

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else if (type == 3) {
                try {

                    jsonObject.put("same", "");
                    jsonObject.put("alter", "");
                    jsonObject.put("once", pincodeItem.getBrWkOnce());
                    jsonObject.put("twice", "");
                    jsonObject.put("noservice", "");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type == 4) {
                try {

                    jsonObject.put("same", "");
                    jsonObject.put("alter", "");
                    jsonObject.put("once", "");
                    jsonObject.put("twice", pincodeItem.getBrWkTwice());
                    jsonObject.put("noservice", "");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type == 5) {
                try {

                    jsonObject.put("same", "");
                    jsonObject.put("alter", "");
                    jsonObject.put("once", "");
                    jsonObject.put("twice", "");
                    jsonObject.put("noservice", pincodeItem.getBrNoService());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return jsonObject;
        }

        // Response Parser
        public static ArrayList<PincodeBranchItem> parseResponse(JSONArray jsonArray, Context context) throws Exception {


            // Every row needs all six keys. StateName and CityName are stored as the item's state
            // and city, and a missing key throws and discards the list.
            ArrayList<PincodeBranchItem> pincodeBranchItems = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = (JSONObject) jsonArray.get(i);
                PincodeBranchItem pincodeBranchItem = new PincodeBranchItem();
                pincodeBranchItem.setBranchName(object.getString("BranchName"));
                pincodeBranchItem.setAddress(object.getString("Address"));
                pincodeBranchItem.setContactNo(object.getString("ContactNo"));
                pincodeBranchItem.setContactPerson(object.getString("ContactPerson"));
                pincodeBranchItem.setState(object.getString("StateName"));
                pincodeBranchItem.setCity(object.getString("CityName"));
                pincodeBranchItems.add(pincodeBranchItem);
            }

            return pincodeBranchItems;

        }
    }

    /**
     * API Processing for Getting Pincodes
     **/
    public static class GetPincode {
        /**
         * The endpoint constant comes from Constants. The class's request body and parser are
         * built for this endpoint's reply.
         */
        public static final String API_URL = Constants.API_GET_PINCODE;
        static DatabaseHandler db;

        // Construct the  json object for request
        public static JSONObject constructObject(int type, String destinaionType, String destinaionTypeOne, String destinationTypeText, long branchId) {

            // Maps the caller's type onto the server's numbering in reverse and picks which text
            // becomes typeName. Type 1 sends type 3 with an empty typeName, 2 sends 2 with
            // destinaionType, 3 sends 1 with destinaionTypeOne, and any other value sends 0 with
            // destinationTypeText. For example, type 3 with destinaionTypeOne "X" and branchId 7
            // gives type 1, typeName X, branchId 7.
            JSONObject jsonObject = new JSONObject();

            try {

                if (type == 1) {
                    jsonObject.put("type", 3);
                    jsonObject.put("typeName", "");
                } else if (type == 2) {
                    jsonObject.put("type", 2);
                    jsonObject.put("typeName", destinaionType);
                } else if (type == 3) {
                    jsonObject.put("type", 1);
                    jsonObject.put("typeName", destinaionTypeOne);
                } else {
                    jsonObject.put("type", 0);
                    jsonObject.put("typeName", destinationTypeText);
                }
                // branchId is added whichever branch was taken, so every request carries it.
                jsonObject.put("branchId", branchId);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            return jsonObject;
        }

        // Response Parser
        public static ArrayList<PincodeItem> parseResponse(JSONArray jsonArray, Context context) throws Exception {


            // Parses one PincodeItem per row. Every key below except the co-courier group is
            // required, and any failure throws before the list is returned.
            db = new DatabaseHandler(context);


            ArrayList<PincodeItem> pincodeItems = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = (JSONObject) jsonArray.get(i);
                PincodeItem pinc = new PincodeItem();
                // The IsXxx_BranchId strings saved here are the values
                // GetPincodeBranchDetails.constructObject later reads back through getBrSameDay,
                // getBrAltDay and the other getters.
                pinc.setPincode(object.getString("Pincode"));
                pinc.setAreaName(object.getString("AreaName"));
                pinc.setDistrictName(object.getString("DistrictName"));
                pinc.setStateName(object.getString("StateName"));
                pinc.setBrSameDay(object.getString("IsSameDay_BranchId"));
                // Service flags use exact, case-sensitive matches, so only "YES" sets a flag and
                // "Yes" or "yes" reads as false.
                pinc.setSameDay(object.getString("SameDay").equals("YES"));
                pinc.setBrAltDay(object.getString("IsAlternateDay_BranchId"));
                pinc.setAltDay(object.getString("AlternateDay").equals("YES"));
                pinc.setBrWkOnce(object.getString("IsWeeklyOnce_BranchId"));
                pinc.setWkOnce(object.getString("WeeklyOnce").equals("YES"));
                pinc.setBrWkTwice(object.getString("IsWeeklyTwice_BranchId"));
                pinc.setWkTwice(object.getString("WeeklyTwice").equals("YES"));
                pinc.setBrNoService(object.getString("IsNoService_BranchId"));
                // NoService uses a different marker: the flag is true only when the value is
                // exactly "NS".
                pinc.setNoService(object.getString("NoService").equals("NS"));

                // Co-courier data is optional. It is stored only when the key exists and its value
                // is not flagged by isStringNull and equals YES in any letter case. Otherwise the
                // item keeps its default co-courier and rate values.
                if (object.has("CoCourier")) {

                    if (!BasicUtils.isStringNull(object.getString("CoCourier")) && object.getString("CoCourier").equalsIgnoreCase("YES")) {

                        pinc.setCoCourier(object.getString("CoCourier"));

                        // Once CoCourier is YES, both DocumentRate and ParcelRate keys must exist,
                        // because getString throws on a missing key. A flagged rate is skipped,
                        // and getDouble throws if a present rate is not numeric.
                        if (!BasicUtils.isStringNull(object.getString("DocumentRate"))) {
                            pinc.setDocumentRate(object.getDouble("DocumentRate"));
                        }


                        if (!BasicUtils.isStringNull(object.getString("ParcelRate"))) {
                            pinc.setParcelRate(object.getDouble("ParcelRate"));
                        }

                    }
                }
                pincodeItems.add(pinc);
            }

            return pincodeItems;

        }
    }

    /**
     * API Processing for Getting States
     **/
    public static class GetStateDetails {
        public static final String API_URL = Constants.API_GET_STATE_DETAILS;
        static DatabaseHandler db;

        // Response Parser
        public static void parseResponse(JSONArray jsonArray, Context context) throws Exception {


            // Returns nothing. The parsed states go to the local database through the handler
            // created here, and this handler stays in the shared static field afterwards.
            db = new DatabaseHandler(context);


            ArrayList<StateItems> stateItems = new ArrayList<>();

            // Rows are collected first and stored with a single createStates call after the loop,
            // so a row that fails to parse throws before anything is written.
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = (JSONObject) jsonArray.get(i);
                StateItems stateItems1 = new StateItems();
                // ST_ID is read with getInt, so a non-numeric id throws and aborts the whole
                // batch.
                stateItems1.setStateId(object.getInt("ST_ID"));
                stateItems1.setStateName(object.getString("StateName"));
                stateItems.add(stateItems1);
            }

            // Store into DB
            db.createStates(stateItems);

        }
    }

    /**
     * API Processing for Getting Cities
     **/
    public static class GetCityDetails {
        public static final String API_URL = Constants.API_GET_CITY_DETAILS;
        static DatabaseHandler db;

        // Response Parser
        public static void parseResponse(JSONArray jsonArray, Context context) throws Exception {


            // Works like GetStateDetails.parseResponse but for cities: nothing is returned, and
            // the results are written through createCity.
            db = new DatabaseHandler(context);


            ArrayList<CityItem> cityItems = new ArrayList<>();

            // Storing happens only after every row has parsed, so one bad row means no cities are
            // written.
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = (JSONObject) jsonArray.get(i);
                CityItem stateItems1 = new CityItem();
                // City_ID goes through getInt, so it must be numeric, and CityName must be
                // present.
                stateItems1.setCityId(object.getInt("City_ID"));
                stateItems1.setCityName(object.getString("CityName"));

                cityItems.add(stateItems1);
            }

            // Store into DB
            db.createCity(cityItems);

        }
    }

    /**
     * API Processing for Getting Inbound Consignment
     **/
    public static class GetInboundConsignments {
        public static final String API_URL = Constants.API_VIEW_INBOUND;
        static DatabaseHandler db;

        // Response Parser
        public static ArrayList<ConsignmentManifestItem> parseResponse(JSONArray jsonArray, Context context) throws Exception {


            // Reads inbound rows using a different key set from GetConsignmentDetails: Cnote,
            // Ref_time and No_pcs instead of Consignment, Time and Pieces.
            ArrayList<ConsignmentManifestItem> consignmentManifestItems = new ArrayList<>();
            JSONObject jsondata = new JSONObject();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject object = jsonArray.getJSONObject(i);



                ConsignmentManifestItem data = new ConsignmentManifestItem();

                // D_Type is the only source for remarks, status and type, so all three hold the
                // same text for each item.
                data.setCnote(object.getString("Cnote"));
                data.setWeight(object.getString("Weight"));
                data.setActualDestination(object.getString("CityName"));
                data.setRemarks(object.getString("D_Type"));
                data.setTime(object.getString("Ref_time"));
                // No_pcs goes through getInt, so a non-numeric piece count throws and aborts the
                // parse.
                data.setNoOfPices(object.getInt("No_pcs"));
                data.setStatus(object.getString("D_Type"));
                data.setType(object.getString("D_Type"));

                consignmentManifestItems.add(data);
            }


            return consignmentManifestItems;

        }
    }

    /**
     * API Processing for Getting Manifest consignment Details
     **/
    public static class GetConsignmentDetails {
        public static final String API_URL = Constants.API_GET_CONSIGNMENT_DETAILS;
        static DatabaseHandler db;

        // Response Parser
        public static ArrayList<ConsignmentManifestItem> parseResponse(JSONArray jsonArray, Context context, int ty) throws Exception {


            // ty is the manifest type chosen by the caller. It overrides the type of every parsed
            // row, and every row needs Time, Consignment, Status, Weight, Remark, Pieces, Type,
            // CityName and DS_ID.
            ArrayList<ConsignmentManifestItem> consignmentManifestItems = new ArrayList<>();
            JSONObject jsondata = new JSONObject();
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject o = jsonArray.getJSONObject(i);


                ConsignmentManifestItem data = new ConsignmentManifestItem();

                data.setTime(o.getString("Time"));
                data.setCnote(o.getString("Consignment"));
                data.setStatus(o.getString("Status"));
                data.setWeight(o.getString("Weight"));
                data.setRemarks(o.getString("Remark"));
                data.setNoOfPices(o.getInt("Pieces"));
                data.setType(o.getString("Type"));

                // The Type read from the response is replaced: ty 0 gives Document, 1 Parcel and 2
                // Special, and any other value leaves an empty type. For example, ty 1 makes every
                // row Parcel whatever the server sent.
                String typ = "";

                if (ty == 0) {
                    typ = "Document";
                }
                if (ty == 1) {
                    typ = "Parcel";
                }
                if (ty == 2) {
                    typ = "Special";
                }
                data.setType(typ);


                data.setActualDestination(o.getString("CityName"));
                // DS_ID becomes the destination id that the manifest builders send back as
                // actualDestinationId, and deleteAllowed is false for every row from this
                // response.
                data.setActualDestinationId(o.getString("DS_ID"));
                data.setDeleteAllowed(false);
                consignmentManifestItems.add(data);

                // Logs the whole list built so far on each pass, so each log line grows with the
                // row count.
                Log.d("ApiProcessings", "parseResponse: " + consignmentManifestItems.toString());
            }


            return consignmentManifestItems;

        }
    }

    /**
     * API Processing for Creating Parcel manifest
     **/
    public static class UpdateParcelManifest {
        /**
         * Uses the same endpoint constant as UpdateOutstationManifest. The two bodies differ only
         * in FormType.
         */
        public static final String API_URL = Constants.API_OUTSTATION_MANIFEST_CREATE;
        static DatabaseHandler db;

        // Construct the  json object for request
        public static JSONObject constructObject(Context context, BranchItem finalValue, ArrayList<ConsignmentManifestItem> consignmentManifestItems, int type, String reference, int totalCnotes, String destinationId) {

            // Builds the manifest-create body from a header and one entry per consignment under
            // ManifestDataValue. The header takes values from the local database, finalValue and
            // the arguments. totalCnote is sent as passed and is not counted from the list.
            String manifestType = "DOCUMENT";

            // Type 0 or 1 selects DOCUMENT or PARCEL, and 2 selects SPECIAL. Any other value keeps
            // the DOCUMENT default.
            if (type == 0) {
                manifestType = "DOCUMENT";
            } else if (type == 1) {
                manifestType = "PARCEL";
            }

            if (type == 2) {
                manifestType = "SPECIAL";
            }

            // The handler supplies the company name and branch id for the header and replaces
            // whatever handler the static field held before.
            db = new DatabaseHandler(context);


            JSONObject jsonObject = new JSONObject();

            Calendar calendarToday = Calendar.getInstance();
            // Date and time are formatted in the device's default time zone. The time string is
            // computed once and shared by the header and every consignment entry.
            SimpleDateFormat smfTime = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat timSmf = new SimpleDateFormat("HH:mm:ss");

            String formattedDate = smfTime.format(calendarToday.getTime());
            String formattedTime = timSmf.format(Calendar.getInstance().getTime());
            try {


                JSONArray consignments = new JSONArray();

                // Each consignment becomes one object with the server's key names. It carries the
                // shared current time, not the item's own time.
                for (ConsignmentManifestItem item : consignmentManifestItems) {
                    JSONObject mcj = new JSONObject();


                    mcj.put("time", formattedTime);
                    mcj.put("Cnote", item.getCnote());
                    mcj.put("weight", item.getWeight());
                    mcj.put("remarks", item.getRemarks());
                    mcj.put("noOfPices", item.getNoOfPices());
                    mcj.put("actualDestination", item.getActualDestination());
                    mcj.put("actualDestinationId", item.getActualDestinationId());




                    consignments.put(mcj);

                }


                jsonObject.put("manifestRefNo", reference);
                jsonObject.put("date", formattedDate);
                jsonObject.put("time", formattedTime);
                jsonObject.put("company", db.getCompanyName());
                jsonObject.put("branchId", db.getBranchId());
                jsonObject.put("destinationText", finalValue.getBranchName());
                // PM is the only header value that separates this body from the outstation one.
                jsonObject.put("FormType", "PM");
                jsonObject.put("destinationValue", finalValue.getBranchId());
                jsonObject.put("type", manifestType);
                // mode, ipAddress, loginIp and remarksData always go out empty, and loadType and
                // hostName are fixed, whatever the caller passes.
                jsonObject.put("mode", "");
                jsonObject.put("loadType", "None");
                jsonObject.put("totalCnote", totalCnotes);
                jsonObject.put("hostName", "android");
                jsonObject.put("ipAddress", "");
                jsonObject.put("loginIp", "");
                jsonObject.put("remarksData", "");
                jsonObject.put("ManifestDataValue", consignments);

            } catch (Exception e) {
                // Any exception is printed and the object built so far is returned, so a failure
                // can produce a body missing the later keys.
                e.printStackTrace();
            }

            return jsonObject;
        }

        // Response Parser
        public static String parseResponse(JSONArray jsonArray, Context context) throws Exception {

            // Returns the RefNo only when the first element has Status equal to 1. A missing
            // Status or any other value gives an empty string. For example, Status 1 with RefNo
            // "R1" returns R1, and Status 0 returns an empty string. An empty array or a
            // non-numeric Status throws, and RefNo must exist when Status is 1.
            String ref = "";

            JSONObject object = (JSONObject) jsonArray.get(0);
            if (object.has("Status")) {

                if (object.getInt("Status") == 1) {
                    ref = object.getString("RefNo");


                }
            }

            return ref;

        }
    }

    /**
     * API Processing for Creating Outstation manifest
     **/
    public static class UpdateOutstationManifest {
        /**
         * Shares its endpoint constant with UpdateParcelManifest.
         */
        public static final String API_URL = Constants.API_OUTSTATION_MANIFEST_CREATE;
        static DatabaseHandler db;

        // Construct the  json object for request
        public static JSONObject constructObject(Context context, BranchItem finalValue, ArrayList<ConsignmentManifestItem> consignmentManifestItems, int type, String reference, int totalCnotes, String destinationId) {

            // Builds the same body as UpdateParcelManifest.constructObject, with FormType OM
            // instead of PM. The type mapping, shared timestamp, fixed fields and exception
            // handling behave the same way.
            String manifestType = "DOCUMENT";

            if (type == 0) {
                manifestType = "DOCUMENT";
            } else if (type == 1) {
                manifestType = "PARCEL";
            }

            if (type == 2) {
                manifestType = "SPECIAL";
            }

            db = new DatabaseHandler(context);


            JSONObject jsonObject = new JSONObject();

            Calendar calendarToday = Calendar.getInstance();
            SimpleDateFormat smfTime = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat timSmf = new SimpleDateFormat("HH:mm:ss");

            String formattedDate = smfTime.format(calendarToday.getTime());
            String formattedTime = timSmf.format(Calendar.getInstance().getTime());

            try {


                JSONArray consignments = new JSONArray();

                for (ConsignmentManifestItem item : consignmentManifestItems) {
                    JSONObject mcj = new JSONObject();

                    mcj.put("time", formattedTime);
                    mcj.put("Cnote", item.getCnote());
                    mcj.put("weight", item.getWeight());
                    mcj.put("remarks", item.getRemarks());
                    mcj.put("noOfPices", item.getNoOfPices());
                    mcj.put("actualDestination", item.getActualDestination());
                    mcj.put("actualDestinationId", item.getActualDestinationId());


                    consignments.put(mcj);

                }

                jsonObject.put("manifestRefNo", reference);
                jsonObject.put("date", formattedDate);
                jsonObject.put("time", formattedTime);
                jsonObject.put("company", db.getCompanyName());
                jsonObject.put("branchId", db.getBranchId());
                jsonObject.put("destinationText", finalValue.getBranchName());
                // OM is the only value that distinguishes this body from the parcel manifest body.
                jsonObject.put("FormType", "OM");
                jsonObject.put("destinationValue", finalValue.getBranchId());
                jsonObject.put("type", manifestType);
                jsonObject.put("mode", "");
                jsonObject.put("loadType", "None");
                jsonObject.put("totalCnote", totalCnotes);
                jsonObject.put("hostName", "android");
                jsonObject.put("ipAddress", "");
                jsonObject.put("loginIp", "");
                jsonObject.put("remarksData", "");
                jsonObject.put("ManifestDataValue", consignments);

            } catch (Exception e) {
                // As in the parcel builder, a failure returns the partly filled object instead of
                // throwing.
                e.printStackTrace();
            }

            return jsonObject;
        }

        // Response Parser
        public static String parseResponse(JSONArray jsonArray, Context context) throws Exception {

            // Follows the same rule as the parcel parser: the RefNo is returned only when the
            // first element's Status is 1, and an empty string otherwise.
            String ref = "";

            JSONObject object = (JSONObject) jsonArray.get(0);
            if (object.has("Status")) {

                if (object.getInt("Status") == 1) {
                    ref = object.getString("RefNo");


                }
            }

            return ref;

        }
    }

    /**
     * API Processing for Creating Local manifest
     **/
    public static class UpdateLocalManifest {
        /**
         * The only manifest builder with its own endpoint constant, separate from the shared one
         * used by the parcel and outstation classes.
         */
        public static final String API_URL = Constants.API_LOCAL_MANIFEST_CREATE;
        static DatabaseHandler db;

        // Construct the  json object for request
        public static JSONObject constructObject(Context context, BranchItem finalValue, ArrayList<ConsignmentManifestItem> consignmentManifestItems, int type, String reference, int totalCnotes) {

            // Builds the same header and consignment list as the other manifest builders, except
            // that no FormType key is sent. Each consignment's actualDestinationId still comes
            // from the item itself.
            String manifestType = "DOCUMENT";

            if (type == 0) {
                manifestType = "DOCUMENT";
            } else if (type == 1) {
                manifestType = "PARCEL";
            }

            if (type == 2) {
                manifestType = "SPECIAL";
            }

            // Supplies the company name and branch id written into the header below.
            db = new DatabaseHandler(context);

            JSONObject jsonObject = new JSONObject();

            Calendar calendarToday = Calendar.getInstance();
            SimpleDateFormat smfTime = new SimpleDateFormat("dd/MM/yyyy");
            SimpleDateFormat timSmf = new SimpleDateFormat("HH:mm:ss");

            String formattedDate = smfTime.format(calendarToday.getTime());
            String formattedTime = timSmf.format(Calendar.getInstance().getTime());
            try {


                JSONArray consignments = new JSONArray();

                // Each entry gets the single time string computed above, so all consignments in
                // one request share a timestamp.
                for (ConsignmentManifestItem item : consignmentManifestItems) {
                    JSONObject mcj = new JSONObject();

                    mcj.put("time", formattedTime);
                    mcj.put("Cnote", item.getCnote());
                    mcj.put("weight", item.getWeight());
                    mcj.put("remarks", item.getRemarks());
                    mcj.put("noOfPices", item.getNoOfPices());
                    mcj.put("actualDestination", item.getActualDestination());
                    mcj.put("actualDestinationId", item.getActualDestinationId());



                    consignments.put(mcj);

                }

                // totalCnote is the caller's count and is not checked against the number of
                // entries in ManifestDataValue.
                jsonObject.put("manifestRefNo", reference);
                jsonObject.put("date", formattedDate);
                jsonObject.put("time", formattedTime);
                jsonObject.put("company", db.getCompanyName());
                jsonObject.put("branchId", db.getBranchId());
                jsonObject.put("destinationText", finalValue.getBranchName());
                jsonObject.put("destinationValue", finalValue.getBranchId());
                jsonObject.put("type", manifestType);
                jsonObject.put("mode", "");
                jsonObject.put("loadType", "None");
                jsonObject.put("totalCnote", totalCnotes);
                jsonObject.put("hostName", "android");
                jsonObject.put("ipAddress", "");
                jsonObject.put("loginIp", "");
                jsonObject.put("remarksData", "");
                jsonObject.put("ManifestDataValue", consignments);

            } catch (Exception e) {
                // A failure is printed and the partly built object is still returned.
                e.printStackTrace();
            }

            return jsonObject;
        }

        // Response Parser
        public static String parseResponse(JSONArray jsonArray, Context context) throws Exception {

            String ref = "";

            // The same success rule as the other manifest parsers: Status 1 returns RefNo, and
            // anything else returns an empty string. An empty array throws before any check.
            JSONObject object = (JSONObject) jsonArray.get(0);
            if (object.has("Status")) {

                if (object.getInt("Status") == 1) {
                    ref = object.getString("RefNo");


                }
            }

            return ref;

        }
    }
}
