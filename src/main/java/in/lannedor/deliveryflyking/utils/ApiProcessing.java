/*
 * Turns JSON arrays returned by the courier back end into lists of item objects, and builds JSON
 * request bodies. The code is grouped into static nested classes, one per feature: co-courier
 * master and booking, load intimation, booking images and branch pincodes. Each nested class pairs
 * endpoint URL constants copied from Constants with its parsers and builders, and no state is kept
 * between calls. Parsers walk the array in order, so list position matches array position, and a
 * missing key or a wrongly typed value aborts the whole parse with a JSONException. Builders print
 * JSON errors and return whatever object they managed to fill.
 */
package in.lannedor.deliveryflyking.utils;

import android.content.Context;
import in.lannedor.deliveryflyking.items.BookingImageItem;
import in.lannedor.deliveryflyking.items.BranchNameItem;
import in.lannedor.deliveryflyking.items.BranchPincodeItem;
import in.lannedor.deliveryflyking.items.CCBookingItem;
import in.lannedor.deliveryflyking.items.CCMasterItem;
import in.lannedor.deliveryflyking.items.LoadItem;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nested helpers that hold API URLs, parse JSON responses into item objects,
 * and construct JSON request bodies for co-courier, load intimation, booking
 * image and branch pincode endpoints.
 */
public class ApiProcessing {
    public static final String TAG = "ApiProcessings";

    /**
     * Groups the co-courier endpoints: master records (vendor details), booking lists, the
     * co-courier list used for pickers, and the save or update bodies for masters and bookings.
     */
    public static class CoCourier {
        public static final String API_MASTER_URL = Constants.API_GET_CO_COURIER_MASTER_DATA;
        public static final String API_BOOKING_URL = Constants.API_GET_CO_COURIER_BOOKING_DATA;
        public static final String API_CO_COURIER_LIST_URL = Constants.API_GET_CO_COURIER_LIST;
        public static final String API_SAVE_UPDATE_MASTER_URL = Constants.API_SAVE_UPDATE_CO_COURIER_MASTER;
        public static final String API_SAVE_UPDATE_BOOKING_URL = Constants.API_SAVE_UPDATE_CO_COURIER_BOOKING;

        /**
         * Every text field is read with getString, trimmed, and passed through
         * BasicUtils.getNullChecked before it is stored, so a numeric CityId such as 7 arrives as
         * "7". Only Id and Status are read with getInt, which also accepts numeric strings like
         * "3". A key absent from any element throws and discards the entries already parsed.
         */
        public static ArrayList<CCMasterItem> parseMasterResponse(JSONArray mArray) throws JSONException {
            ArrayList<CCMasterItem> masterList = new ArrayList<>();
            for (int count = 0; count < mArray.length(); ++count) {
                JSONObject object = mArray.getJSONObject(count);
                CCMasterItem masterItem = new CCMasterItem();
                masterItem.setId(object.getInt("Id"));
                masterItem.setVendorCode(BasicUtils.getNullChecked(object.getString("VendorCode").trim()));
                masterItem.setName(BasicUtils.getNullChecked(object.getString("Name").trim()));
                masterItem.setAddress(BasicUtils.getNullChecked(object.getString("Address").trim()));
                masterItem.setCityId(BasicUtils.getNullChecked(object.getString("CityId").trim()));
                masterItem.setCityName(BasicUtils.getNullChecked(object.getString("CityName").trim()));
                masterItem.setStateId(BasicUtils.getNullChecked(object.getString("StateId").trim()));
                masterItem.setStateName(BasicUtils.getNullChecked(object.getString("StateName").trim()));
                masterItem.setPincode(BasicUtils.getNullChecked(object.getString("Pincode").trim()));
                masterItem.setContactPerson(BasicUtils.getNullChecked(object.getString("ContactPerson").trim()));
                masterItem.setTelNo1(BasicUtils.getNullChecked(object.getString("TelNo1").trim()));
                masterItem.setTelNo2(BasicUtils.getNullChecked(object.getString("TelNo2").trim()));
                masterItem.setMobile(BasicUtils.getNullChecked(object.getString("Mobile").trim()));
                masterItem.setEmailId(BasicUtils.getNullChecked(object.getString("EmailId").trim()));
                masterItem.setGSTIN(BasicUtils.getNullChecked(object.getString("GSTIN").trim()));
                masterItem.setReferenceNo(BasicUtils.getNullChecked(object.getString("ReferenceNo").trim()));
                masterItem.setStatus(object.getInt("Status"));
                masterItem.setCreatedBy(BasicUtils.getNullChecked(object.getString("CreatedBy").trim()));
                masterItem.setCreatedOn(BasicUtils.getNullChecked(object.getString("CreatedOn").trim()));
                masterItem.setModifiedBy(BasicUtils.getNullChecked(object.getString("ModifiedBy").trim()));
                masterItem.setModifiedOn(BasicUtils.getNullChecked(object.getString("ModifiedOn").trim()));
                // URL gets its own check instead of getNullChecked. When BasicUtils.isStringNull
                // reports the trimmed value as null, the item stores an empty string; otherwise it
                // stores the trimmed value, which is read a second time.
                String url = BasicUtils.isStringNull(object.getString("URL").trim()) ?
                        "" : object.getString("URL").trim();
                masterItem.setURL(url);

                masterList.add(masterItem);
            }

            return masterList;
        }

        /**
         * ConsignmentValue and Weight use getDouble, which takes a JSON number or a numeric
         * string, so "12.5" becomes 12.5. Only the CoCourier name text is stored here; nothing in
         * this loop sets the item's co-courier id.
         */
        public static ArrayList<CCBookingItem> parseBookingResponse(JSONArray bArray) throws JSONException {
            ArrayList<CCBookingItem> bookingList = new ArrayList<>();
            for (int count = 0; count < bArray.length(); ++count) {
                JSONObject object = bArray.getJSONObject(count);
                CCBookingItem bookingItem = new CCBookingItem();
                bookingItem.setId(object.getInt("Id"));
                bookingItem.setBranchName(BasicUtils.getNullChecked(object.getString("BranchName").trim()));
                bookingItem.setCoCourier(BasicUtils.getNullChecked(object.getString("CoCourier").trim()));
                bookingItem.setBookingDate(BasicUtils.getNullChecked(object.getString("BookingDate").trim()));
                bookingItem.setConsignmentNo(BasicUtils.getNullChecked(object.getString("ConsignmentNo").trim()));
                bookingItem.setCoCourierRefNo(BasicUtils.getNullChecked(object.getString("CoCourierRefNo").trim()));
                bookingItem.setConsignmentType(BasicUtils.getNullChecked(object.getString("ConsignmentType").trim()));
                bookingItem.setConsignmentValue(object.getDouble("ConsignmentValue"));
                bookingItem.setTransitMode(BasicUtils.getNullChecked(object.getString("TransitMode").trim()));
                bookingItem.setDestination(BasicUtils.getNullChecked(object.getString("Destination").trim()));
                bookingItem.setWeight(object.getDouble("Weight"));
                bookingItem.setRemarks(BasicUtils.getNullChecked(object.getString("Remarks").trim()));

                bookingList.add(bookingItem);
            }
            return bookingList;
        }

        /**
         * Reads the same array in the same order as parseCoCourierNames, so for one response the
         * id at index i belongs to the name at index i. Callers can keep the two lists side by
         * side for a picker.
         */
        public static ArrayList<Integer> parseCoCourierIds(JSONArray ccArray) throws JSONException {
            ArrayList<Integer> coCourierIds = new ArrayList<>();
            for (int count = 0; count < ccArray.length(); ++count) {
                JSONObject object = ccArray.getJSONObject(count);

                coCourierIds.add(object.getInt("Id"));
            }
            return coCourierIds;
        }

        /**
         * Names are taken untrimmed and without null checks, unlike the master parser. A missing
         * Name key throws.
         */
        public static ArrayList<String> parseCoCourierNames(JSONArray ccArray) throws JSONException {
            ArrayList<String> coCourierNames = new ArrayList<>();
            for (int count = 0; count < ccArray.length(); ++count) {
                JSONObject object = ccArray.getJSONObject(count);

                coCourierNames.add(object.getString("Name"));
            }
            return coCourierNames;
        }

        /**
         * The keys differ from those the master parser reads. The id goes under "ids", the
         * reference under "RefNo", and the city and state arguments are sent as CityId and
         * StateId. org.json drops a key when put is given a null value, so a null argument leaves
         * that field out rather than sending JSON null. Any exception is printed, and the partly
         * filled object is still returned.
         */
        public static JSONObject constructMasterObj(int mId, String vendorCode, String name, String pAddress, String city, String state, String pincode,
                                                    String contactPer, String tel1, String tel2, String mobile, String email, String gstNo,
                                                    String refNo, String userName, String url) {
            JSONObject object = new JSONObject();
            try {
                object.put("ids", mId);
                object.put("VendorCode", vendorCode);
                object.put("Name", name);
                object.put("Address", pAddress);
                object.put("CityId", city);
                object.put("StateId", state);
                object.put("Pincode", pincode);
                object.put("ContactPerson", contactPer);
                object.put("TelNo1", tel1);
                object.put("TelNo2", tel2);
                object.put("Mobile", mobile);
                object.put("EmailId", email);
                object.put("GSTIN", gstNo);
                object.put("RefNo", refNo);
                object.put("CreatedBy", userName);
                object.put("URL", url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return object;
        }

        /**
         * Builds a header holding the id, branch id and user, plus a "details" array with one
         * object per booking item in list order. An empty list yields an empty array. Items are
         * changed in place: their type and mode fields are overwritten with codes, so the caller's
         * list holds the coded values afterward.
         */
        public static JSONObject constructBookingObj(int bId, long brn_id, String userName, ArrayList<CCBookingItem> ccBookingItems) {
            JSONObject object = new JSONObject();
            try {
                object.put("id", bId);
                object.put("brId", brn_id);
                object.put("createdBy", userName);

                JSONArray dArray = new JSONArray();
                for (int count = 0; count < ccBookingItems.size(); ++count) {
                    JSONObject dObject = new JSONObject();
                    CCBookingItem bookingItem = ccBookingItems.get(count);

                    // Any type other than "Document" (case ignored) becomes "2". The item must
                    // therefore still hold its label on entry: an item already coded "1" would not
                    // match "Document" and would be sent as "2".
                    String cType;
                    if (bookingItem.getConsignmentType().equalsIgnoreCase("Document"))
                        cType = "1";
                    else
                        cType = "2";
                    // Writes the code back into the item itself, not only into the request, which
                    // is why the input list changes.
                    bookingItem.setConsignmentType(cType);

                    // Unknown transit modes are sent unchanged
                    if (bookingItem.getTransitMode().equalsIgnoreCase("OTC"))
                        bookingItem.setTransitMode("1");
                    else if (bookingItem.getTransitMode().equalsIgnoreCase("OBC"))
                        bookingItem.setTransitMode("2");
                    else if (bookingItem.getTransitMode().equalsIgnoreCase("Surface"))
                        bookingItem.setTransitMode("3");
                    else if (bookingItem.getTransitMode().equalsIgnoreCase("Local Delivery"))
                        bookingItem.setTransitMode("4");

                    // Sends the value from getCoCourierId rather than the CoCourier name text that
                    // parseBookingResponse fills. Items built from a parsed response need that id
                    // set before this call.
                    dObject.put("CoCourier", bookingItem.getCoCourierId());
                    dObject.put("Date", bookingItem.getBookingDate());
                    dObject.put("ConsignmentNo", bookingItem.getConsignmentNo());
                    dObject.put("RefNo", bookingItem.getCoCourierRefNo());
                    dObject.put("Type", bookingItem.getConsignmentType());
                    // Value and weight go out as Java double text, so 500 becomes "500.0" while
                    // 2.25 stays "2.25".
                    dObject.put("cvalue", String.valueOf(bookingItem.getConsignmentValue()));
                    // Mode carries the code chosen above, matched ignoring case: OTC becomes "1",
                    // OBC "2", Surface "3" and Local Delivery "4".
                    dObject.put("Mode", bookingItem.getTransitMode());
                    dObject.put("Destination", bookingItem.getDestination());
                    dObject.put("Weight", String.valueOf(bookingItem.getWeight()));
                    dObject.put("Remark", bookingItem.getRemarks());

                    dArray.put(dObject);
                }
                object.put("details", dArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return object;
        }
    }

    /**
     * Load intimation endpoint, plus a parser for the branch list that the same screens use.
     */
    public static class LoadIntimation {
        public static final String API_URL = Constants.API_GET_LOAD_INTIMATION;

        /**
         * Every field, counts and percentages included, is read as text with getString, trimmed
         * and passed through BasicUtils.getNullChecked. A TotalReceived of 18 is therefore stored
         * as "18", and callers must convert it before doing arithmetic.
         */
        public static ArrayList<LoadItem> parseResponse(JSONArray cArray, Context mContext) throws JSONException {
            ArrayList<LoadItem> localList = new ArrayList<>();
            for (int count = 0; count < cArray.length(); ++count) {
                JSONObject object = cArray.getJSONObject(count);
                LoadItem loadItem = new LoadItem();
                loadItem.setC_Name(BasicUtils.getNullChecked(object.getString("C_Name").trim()));
                loadItem.setOrigin(BasicUtils.getNullChecked(object.getString("Origin").trim()));
                loadItem.setOriginId(BasicUtils.getNullChecked(object.getString("OriginId").trim()));
                loadItem.setDestination(BasicUtils.getNullChecked(object.getString("Destination").trim()));
                loadItem.setDestinationId(BasicUtils.getNullChecked(object.getString("DestinationId").trim()));
                loadItem.setRefDate(BasicUtils.getNullChecked(object.getString("RefDate").trim()));
                loadItem.setRef_no(BasicUtils.getNullChecked(object.getString("Ref_no").trim()));
                loadItem.setTotalConsignments(BasicUtils.getNullChecked(object.getString("TotalConsignments").trim()));
                loadItem.setTotalReceived(BasicUtils.getNullChecked(object.getString("TotalReceived").trim()));
                loadItem.setReceivedPercent(BasicUtils.getNullChecked(object.getString("ReceivedPercent").trim()));
                loadItem.setTotalNotReceived(BasicUtils.getNullChecked(object.getString("TotalNotReceived").trim()));
                loadItem.setTotalWeight(BasicUtils.getNullChecked(object.getString("TotalWeight").trim()));
                loadItem.setTrans_mode(BasicUtils.getNullChecked(object.getString("Trans_mode").trim()));
                loadItem.setLoad_type(BasicUtils.getNullChecked(object.getString("Load_type").trim()));
                loadItem.setD_type(BasicUtils.getNullChecked(object.getString("D_type").trim()));
                loadItem.setRemark(BasicUtils.getNullChecked(object.getString("Remark").trim()));

                localList.add(loadItem);
            }

            return localList;
        }

        /**
         * Branch fields are stored exactly as returned, with no trimming or BasicUtils check.
         * BranchId is read as a string even when the JSON holds a number, so 42 becomes "42".
         */
        public static ArrayList<BranchNameItem> parseBranchResponse(JSONArray bArray) throws JSONException {
            ArrayList<BranchNameItem> nameItems = new ArrayList<>();
            for (int count = 0; count < bArray.length(); ++count) {
                JSONObject object = bArray.getJSONObject(count);
                BranchNameItem bItem = new BranchNameItem();
                bItem.setBranchId(object.getString("BranchId"));
                bItem.setBranchCode(object.getString("BranchCode"));
                bItem.setBranchCompanyName(object.getString("BranchCompanyName"));
                nameItems.add(bItem);
            }
            return nameItems;
        }
    }

    /**
     * Booking image search endpoint, with its response parser and its request builder.
     */
    public static class BookingImage {
        public static final String API_URL = Constants.API_GET_BOOKING_IMAGE;

        /**
         * Only BookingDate is trimmed; the other strings are kept as they are. Ids and the type
         * codes come in through getInt, and weight and value through getDouble. Every key except
         * DeliveryType must be present in each element, or the whole parse throws.
         */
        public static ArrayList<BookingImageItem> parseResponse(JSONArray bArray, Context mContext) throws JSONException {
            ArrayList<BookingImageItem> bookingImageItems = new ArrayList<>();
            new BasicUtils(mContext);
            for (int count = 0; count < bArray.length(); ++count) {
                JSONObject object = bArray.getJSONObject(count);
                BookingImageItem bItem = new BookingImageItem();
                bItem.setId(object.getInt("Id"));
                bItem.setBranchId(object.getInt("BranchId"));
                String bDate = object.getString("BookingDate").trim();
                bItem.setBookingDate(bDate);
                bItem.setConsignmentNo(object.getString("ConsignmentNo"));
                bItem.setOrigin(object.getString("Origin"));
                bItem.setDestination(object.getString("Destination"));
                bItem.setWeight(object.getDouble("Weight"));
                bItem.setTransitModeId(object.getInt("TransitModeId"));
                bItem.setTransitMode(object.getString("TransitMode"));
                bItem.setConsignmentTypeId(object.getInt("ConsignmentTypeId"));
                bItem.setConsignmentType(object.getString("ConsignmentType"));
                bItem.setConsignmentValue(object.getDouble("ConsignmentValue"));
                bItem.setRemarks(object.getString("Remarks"));
                bItem.setBookingImage(object.getString("BookingImage"));
                bItem.setCreatedBy(object.getString("CreatedBy"));
                bItem.setCreatedOn(object.getString("CreatedOn"));
                bItem.setModifiedBy(object.getString("ModifiedBy"));
                bItem.setModifiedOn(object.getString("ModifiedOn"));
                // DeliveryType is the one optional key. When it is absent, the delivery mode is
                // set to an empty string so the element still parses.
                if (object.has("DeliveryType"))
                    bItem.setDeliveryMode(object.getString("DeliveryType"));
                else
                    bItem.setDeliveryMode("");

                bookingImageItems.add(bItem);
            }
            return bookingImageItems;
        }

        /**
         * The branchSelected argument is sent under "bintId" and typeSelection under "branchId",
         * so callers must pass them in that order. Both dates go out as given, with no format
         * check. Since put with an int cannot fail, only a null-related put issue could reach the
         * catch, and the object is returned either way.
         */
        public static JSONObject constructJSONObject(int branchSelected, int typeSelection, String branchName, String sDate, String eDate) {
            JSONObject object = new JSONObject();
            try {
                object.put("bintId", branchSelected);
                object.put("branchId", typeSelection);
                object.put("BranchName", branchName);
                object.put("sdate", sDate);
                object.put("edate", eDate);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return object;
        }
    }

    /**
     * Branch pincode lookup, with a second URL for the pincode area request. Both responses are
     * parsed into the same BranchPincodeItem list.
     */
    public static class BranchPincode {
        public static final String API_URL = Constants.API_GET_BRANCH_PINCODE;
        public static final String API_AREA_URL = Constants.API_GET_BRANCH_PINCODE_AREA;

        /**
         * Pincode, branch name, city and state are trimmed, while BranchId and StatusFlag must be
         * integers or numeric strings. A pincode sent as a JSON number such as 123456 is stored as
         * the text "123456".
         */
        public static ArrayList<BranchPincodeItem> parseResponse(JSONArray bArray, Context mContext) throws JSONException {
            ArrayList<BranchPincodeItem> bpItems = new ArrayList<>();
            for (int count = 0; count < bArray.length(); ++count) {
                JSONObject object = bArray.getJSONObject(count);
                BranchPincodeItem branchPincodeItem = new BranchPincodeItem();

                branchPincodeItem.setPincode(object.getString("Pincode").trim());
                branchPincodeItem.setBranchId(object.getInt("BranchId"));
                branchPincodeItem.setBranchName(object.getString("BranchName").trim());
                branchPincodeItem.setCityName(object.getString("CityName").trim());
                branchPincodeItem.setStateName(object.getString("StateName").trim());
                branchPincodeItem.setStatusFlag(object.getInt("StatusFlag"));

                bpItems.add(branchPincodeItem);
            }
            return bpItems;
        }
    }
}
