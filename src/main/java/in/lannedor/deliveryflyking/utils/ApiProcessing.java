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
import android.util.Log;
import android.widget.Toast;
import in.lannedor.deliveryflyking.activities.SApplication;
import in.lannedor.deliveryflyking.items.AccountItem;
import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.BagItem;
import in.lannedor.deliveryflyking.items.BookingDetailsItem;
import in.lannedor.deliveryflyking.items.BookingImageItem;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.BranchNameItem;
import in.lannedor.deliveryflyking.items.BranchPincodeItem;
import in.lannedor.deliveryflyking.items.CCBookingItem;
import in.lannedor.deliveryflyking.items.CCMasterItem;
import in.lannedor.deliveryflyking.items.ChartItem;
import in.lannedor.deliveryflyking.items.CityItem;
import in.lannedor.deliveryflyking.items.CoLoaderItem;
import in.lannedor.deliveryflyking.items.CompanyItem;
import in.lannedor.deliveryflyking.items.ConItem;
import in.lannedor.deliveryflyking.items.ConsignmentManifestItem;
import in.lannedor.deliveryflyking.items.CustomerItem;
import in.lannedor.deliveryflyking.items.CustomerLedgerItem;
import in.lannedor.deliveryflyking.items.CustomerLogItem;
import in.lannedor.deliveryflyking.items.CustomerSelectItem;
import in.lannedor.deliveryflyking.items.DeliveryItem;
import in.lannedor.deliveryflyking.items.DispatchItem;
import in.lannedor.deliveryflyking.items.DrsItem;
import in.lannedor.deliveryflyking.items.EmployeeItem;
import in.lannedor.deliveryflyking.items.FromItem;
import in.lannedor.deliveryflyking.items.GlobalPercentageItem;
import in.lannedor.deliveryflyking.items.InvoiceItem;
import in.lannedor.deliveryflyking.items.LoadItem;
import in.lannedor.deliveryflyking.items.LocatorBranchItems;
import in.lannedor.deliveryflyking.items.LocatorItem;
import in.lannedor.deliveryflyking.items.LogItem;
import in.lannedor.deliveryflyking.items.LoginItem;
import in.lannedor.deliveryflyking.items.ManifestItem;
import in.lannedor.deliveryflyking.items.ManifestLatestStatusItem;
import in.lannedor.deliveryflyking.items.NewBranchItem;
import in.lannedor.deliveryflyking.items.NoActionItem;
import in.lannedor.deliveryflyking.items.PaymentDetailsItem;
import in.lannedor.deliveryflyking.items.PaymentItem;
import in.lannedor.deliveryflyking.items.PaymentLogItem;
import in.lannedor.deliveryflyking.items.PendingConsignmentItem;
import in.lannedor.deliveryflyking.items.PincodeBranchItem;
import in.lannedor.deliveryflyking.items.PincodeItem;
import in.lannedor.deliveryflyking.items.StateItems;
import in.lannedor.deliveryflyking.items.TrackManifestItem;
import in.lannedor.deliveryflyking.items.UnDeliveredReasonItem;
import in.lannedor.deliveryflyking.items.VersionItem;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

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

    /*
     * Converts JSON arrays from the booking-search and accounting endpoints into lists of item
     * objects, and builds the JSON request bodies those endpoints take. The two nested classes share
     * no state, and every method is static. Each parse method walks its array by index, reads a fixed
     * set of keys and trims the strings. Date strings in the server's "yyyy-MM-ddTHH:mm:ss" form are
     * rewritten as "dd-MM-yyyy HH:mm:ss", and some are parsed back into epoch milliseconds. The two
     * request builders turn a list of consignment numbers, or the selected invoices, into one object
     * that wraps an array.
     */
    /**
     * Nested accounting and booking-search helpers, which turn API responses into
     * item lists and build request JSON.
     */

    /**
     * Booking lookup by consignment number: constructJSONObject builds the request, and
     * parseResponse reads the reply.
     */
    public static class BookingSearch {
        public static final String API_URL = Constants.API_GET_BOOKING_DETAILS;

        /**
         * Every element must be an object with all ten keys, because getString throws
         * JSONException for a missing key, and that ends the whole parse with nothing returned.
         * Values that BasicUtils.isStringNull flags after trimming are stored as "N/A", so display
         * code never gets a blank field from here.
         */
        public static ArrayList<BookingDetailsItem> parseResponse(JSONArray jArray, Context context) throws JSONException {
            ArrayList<BookingDetailsItem> list = new ArrayList<>();

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jSingle = jArray.getJSONObject(i);
                BookingDetailsItem details = new BookingDetailsItem();

                // Each key is read twice, once for the check and once for the value. Both reads
                // trim the same string, so the stored value matches what was checked.
                details.setConsignmentNo(BasicUtils.isStringNull(jSingle.getString("ConsignmentNo").trim()) ? "N/A" : jSingle.getString("ConsignmentNo").trim());
                details.setBookingDate(BasicUtils.isStringNull(jSingle.getString("BookingDate").trim()) ? "N/A" : jSingle.getString("BookingDate").trim());
                details.setBookingBranch(BasicUtils.isStringNull(jSingle.getString("BookingBranch").trim()) ? "N/A" : jSingle.getString("BookingBranch").trim());
                details.setBookingType(BasicUtils.isStringNull(jSingle.getString("BookingType").trim()) ? "N/A" : jSingle.getString("BookingType").trim());
                details.setCustomerName(BasicUtils.isStringNull(jSingle.getString("CustomerName").trim()) ? "N/A" : jSingle.getString("CustomerName").trim());
                details.setBookingWeight(BasicUtils.isStringNull(jSingle.getString("BookingWeight").trim()) ? "N/A" : jSingle.getString("BookingWeight").trim());
                details.setBookingAmount(BasicUtils.isStringNull(jSingle.getString("BookingAmount").trim()) ? "N/A" : jSingle.getString("BookingAmount").trim());
                details.setBookingDestination(BasicUtils.isStringNull(jSingle.getString("BookingDestination").trim()) ? "N/A" : jSingle.getString("BookingDestination").trim());
                details.setRemarks(BasicUtils.isStringNull(jSingle.getString("Remarks").trim()) ? "N/A" : jSingle.getString("Remarks").trim());
                details.setReissueDate(BasicUtils.isStringNull(jSingle.getString("ReIssueDate").trim()) ? "N/A" : jSingle.getString("ReIssueDate").trim());
                list.add(details);
            }

            return list;
        }

        /**
         * Removes duplicates and flagged entries but keeps the order of first appearance. For
         * ["C1","C2","C1"] it gives {"cnoteTable":[{"cnoteNo":"C1"},{"cnoteNo":"C2"}]}. An empty
         * list gives an empty cnoteTable array. The contains check scans the list each time, so
         * the cost grows with the square of the input size.
         */
        public static JSONObject constructJSONObject(ArrayList<String> listCNotes) {
            ArrayList<String> uniqueCNotes = new ArrayList<>();

            for (String s : listCNotes) {
                // Matching is exact, so "C1" and " C1" count as different consignment numbers.
                if (!uniqueCNotes.contains(s) && !BasicUtils.isStringNull(s)) {
                    uniqueCNotes.add(s);
                }
            }

            JSONObject oMain = new JSONObject();

            try {
                JSONArray array = new JSONArray();
                for (int i = 0; i < uniqueCNotes.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("cnoteNo", uniqueCNotes.get(i));
                    array.put(object);
                }

                oMain.put("cnoteTable", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return oMain;
        }

    }

    /**
     * Invoice dashboard, payment details, payment log and invoice-mail support. Dates are shown as
     * "dd-MM-yyyy", and some are also kept as millisecond timestamps.
     */
    public static class Accounting {
        public static final String API_URL_DASHBOARD = Constants.API_GET_ACCOUNTING_DATA;
        public static final String API_URL_PAYMENT = Constants.API_GET_ACCOUNTING_PAYMENT;
        public static final String API_URL_LOG = Constants.API_GET_ACCOUNTING_PAYMENT_LOG;
        public static final String API_SEND_MAIL = Constants.API_SEND_CUSTOMER_INVOICE;

        /**
         * Splits the input at the last 'T'. The date half goes from "yyyy-MM-dd" to "dd-MM-yyyy",
         * and the time half loses any fractional seconds after its last '.', so
         * "yyyy-MM-ddTHH:mm:ss.fff" becomes "dd-MM-yyyy HH:mm:ss". With no 'T', lastIndexOf
         * returns -1 and substring throws StringIndexOutOfBoundsException; callers that wrap this
         * call in a try block fall back to the raw string.
         */
        public static String getFullFormattedDateTime(String inDate) {
            String date = inDate.substring(0, inDate.lastIndexOf("T"));
            date = getFormattedDate(date);

            // Takes everything after the last 'T'. A value with no '.' is kept whole.
            String time = inDate.substring(inDate.lastIndexOf("T") + 1, inDate.length());
            if (time.contains(".")) {
                time = time.substring(0, time.lastIndexOf("."));
            }

            return (date + " " + time);
        }

        /**
         * Returns "" when the input does not parse. getFullFormattedDateTime then returns a string
         * that starts with a space, which callers remove with trim. Each call makes new
         * SimpleDateFormat instances, because that class is not thread-safe and sharing one would
         * be unsafe. Parsing reads from the start of the string and ignores trailing text.
         */
        public static String getFormattedDate(String date) {
            SimpleDateFormat oldFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            String date_1 = "";

            try {
                date_1 = newFormat.format(oldFormat.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return date_1;
        }

        /**
         * The same conversion as getFormattedDate, but the caller supplies both patterns. It also
         * returns "" on a parse failure.
         */
        public static String getCustomFormattedDate(String date, String oF, String oT) {
            SimpleDateFormat oldFormat = new SimpleDateFormat(oF, Locale.ENGLISH);
            SimpleDateFormat newFormat = new SimpleDateFormat(oT, Locale.ENGLISH);
            String date_1 = "";

            try {
                date_1 = newFormat.format(oldFormat.parse(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return date_1;
        }

        /**
         * Any missing key or wrong value type throws JSONException and ends the whole parse. Only
         * CreatedOn and ModifiedOn have a fallback. StartDate, EndDate, UserStartDate and
         * UserEndDate are formatted without a try block, so a value with no 'T' in any of them
         * throws past this method.
         */
        public static ArrayList<AccountItem> parseDashResponse(JSONArray jArray, Context context) throws JSONException {
            ArrayList<AccountItem> list = new ArrayList<>();

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                AccountItem details = new AccountItem();

                details.setId(jObject.getInt("Id"));
                details.setInvoiceId(jObject.getInt("InvoiceId"));
                details.setInvoiceNo(jObject.getString("InvoiceNo").trim());
                // Removes a midnight time, leaving only the date. The string was trimmed before
                // the replace, so a trailing space remains: "dd-MM-yyyy 00:00:00" becomes
                // "dd-MM-yyyy ". That space does no harm to the parse below, which ignores
                // trailing text.
                String p = getFullFormattedDateTime(jObject.getString("InvoiceDate")).trim();
                if (p.contains("00:00:00")) {
                    p = p.replace("00:00:00", "");
                }
                details.setInvoiceDate(p);
                details.setCustomerId(jObject.getInt("CustomerId"));
                details.setCustomerCode(jObject.getString("CustomerCode").trim());
                details.setCustomerName(jObject.getString("CustomerName").trim());
                // This key contains a space, unlike the other keys in this method.
                details.setCustomer_TAN(jObject.getString("Customer TAN").trim());
                details.setGSTProvisionId(jObject.getString("GSTProvisionId").trim());
                details.setBranchName(jObject.getString("BranchName").trim());
                details.setAccountName(jObject.getString("AccountName").trim());
                details.setTotalAmount(jObject.getDouble("TotalAmount"));
                details.setCGST(jObject.getDouble("CGST"));
                details.setSGST(jObject.getDouble("SGST"));
                details.setUTGST(jObject.getDouble("UTGST"));
                details.setIGST(jObject.getDouble("IGST"));
                details.setServiceTax(jObject.getDouble("ServiceTax"));
                details.setTotalBill(jObject.getDouble("TotalBill"));
                details.setBillState(jObject.getString("BillState").trim());
                details.setAmountPaid(jObject.getDouble("AmountPaid"));
                details.setCreditAmount(jObject.getDouble("CreditAmount"));
                details.setOtherDeductions(jObject.getDouble("OtherDeductions"));
                details.setPaymentPending(jObject.getDouble("PaymentPending"));

                // If formatting fails, for example because the value has no 'T', the raw trimmed
                // server string is kept instead.
                try {
                    details.setCreatedOn(getFullFormattedDateTime(jObject.getString("CreatedOn")).trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    details.setCreatedOn(jObject.getString("CreatedOn").trim());
                }

                try {
                    details.setModifiedOn(getFullFormattedDateTime(jObject.getString("ModifiedOn")).trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    details.setModifiedOn(jObject.getString("ModifiedOn").trim());
                }

                details.setAttachmentCount(jObject.getInt("AttachmentCount"));
                details.setStartDate(getFullFormattedDateTime(jObject.getString("StartDate")).trim());
                details.setEndDate(getFullFormattedDateTime(jObject.getString("EndDate")).trim());
                details.setUserStartDate(getFullFormattedDateTime(jObject.getString("UserStartDate")).trim());
                details.setUserEndDate(getFullFormattedDateTime(jObject.getString("UserEndDate")).trim());
                details.setBillingAccountNo(jObject.getString("BillingAccountNo").trim());

                // Turns the display invoice date back into "yyyy-MM-dd" and parses it into epoch
                // milliseconds at local midnight in the default time zone. If the invoice date did
                // not parse, getCustomFormattedDate returns "", the parse throws, and the
                // exception is only logged, so the timestamp stays at its default.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    String date = getCustomFormattedDate(details.getInvoiceDate(), "dd-MM-yyyy", "yyyy-MM-dd");
                    details.setDate(sdf.parse(date).getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                list.add(details);
            }

            return list;
        }

        /**
         * Formats dates with BasicUtils' own instance method, not the getFullFormattedDateTime in
         * this class, so it needs a Context. Optional text fields pass through
         * BasicUtils.getNullChecked after trimming.
         */
        public static ArrayList<PaymentDetailsItem> parseDetailsResponse(JSONArray jArray, Context context) throws JSONException {
            ArrayList<PaymentDetailsItem> list = new ArrayList<>();
            BasicUtils utils = new BasicUtils(context);

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                PaymentDetailsItem details = new PaymentDetailsItem();

                details.setRecordId(jObject.getInt("RecordId"));
                details.setCustomerId(jObject.getInt("CustomerId"));
                details.setBillId(jObject.getInt("BillId"));
                details.setInvoiceNo(jObject.getString("InvoiceNo").trim());
                details.setPaymentMode(BasicUtils.getNullChecked(jObject.getString("PaymentMode").trim()));
                // The try block below replaces this value. An exception thrown on this line is not
                // caught here, and it ends the whole parse.
                details.setPaymentDate(utils.getFullFormattedDateTime(jObject.getString("PaymentDate")).trim());
                try {
                    // A payment at midnight is shown as a date only, as in parseDashResponse.
                    String s = utils.getFullFormattedDateTime(jObject.getString("PaymentDate").trim());
                    if (s.contains("00:00:00")) {
                        s = s.replace("00:00:00", "");
                    }
                    details.setPaymentDate(s);
                } catch (Exception e) {
                    // If formatting fails, the raw string is kept, with any "00:00:00" removed the
                    // same way.
                    String s = jObject.getString("PaymentDate").trim();
                    if (s.contains("00:00:00")) {
                        s = s.replace("00:00:00", "");
                    }
                    details.setPaymentDate(s);
                }
                details.setPaymentRefNo(BasicUtils.getNullChecked(jObject.getString("PaymentRefNo").trim()));
                details.setBankName(BasicUtils.getNullChecked(jObject.getString("BankName").trim()));
                details.setPaymentAmount(jObject.getDouble("PaymentAmount"));
                details.setPaymentRemarks(BasicUtils.getNullChecked(jObject.getString("PaymentRemarks").trim()));
                details.setCreatedBy(BasicUtils.getNullChecked(jObject.getString("CreatedBy").trim()));
                // CreatedOn has no fallback, unlike ModifiedOn below, so a formatting failure here
                // ends the parse.
                details.setCreatedOn(utils.getFullFormattedDateTime(jObject.getString("CreatedOn")).trim());
                details.setModifiedBy(BasicUtils.getNullChecked(jObject.getString("ModifiedBy").trim()));
                try {
                    String s = utils.getFullFormattedDateTime(jObject.getString("ModifiedOn").trim());
                    if (s.contains("00:00:00")) {
                        s = s.replace("00:00:00", "");
                    }
                    details.setModifiedOn(s);
                } catch (Exception e) {
                    String s = jObject.getString("ModifiedOn").trim();
                    if (s.contains("00:00:00")) {
                        s = s.replace("00:00:00", "");
                    }
                    details.setModifiedOn(s);
                }

                list.add(details);
            }

            return list;
        }

        /**
         * The log API uses keys with spaces, such as "Payment Date". The three date fields all
         * follow the same pattern: format, remove a midnight time, and keep the raw value if
         * formatting fails. The timestamps at the end are parsed from these display strings.
         */
        public static ArrayList<PaymentLogItem> parseLogResponse(JSONArray jArray, Context context) throws JSONException {
            ArrayList<PaymentLogItem> list = new ArrayList<>();
            BasicUtils utils = new BasicUtils(context);

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObject = jArray.getJSONObject(i);
                PaymentLogItem details = new PaymentLogItem();

                try {
                    // Trimming happens before formatting here, unlike the dashboard parser, so
                    // surrounding whitespace cannot reach the split on 'T'.
                    String s = utils.getFullFormattedDateTime(jObject.getString("Payment Date").trim());
                    if (s.contains("00:00:00")) {
                        s = s.replace("00:00:00", "");
                    }
                    details.setPayment_Date(s);
                } catch (Exception e) {
                    e.printStackTrace();
                    String s = jObject.getString("Payment Date").trim();
                    if (s.contains("00:00:00")) {
                        s = s.replace("00:00:00", "");
                    }
                    details.setPayment_Date(s);
                }

                try {
                    String s = utils.getFullFormattedDateTime(jObject.getString("Entry Date").trim());
                    if (s.contains("00:00:00")) {
                        s = s.replace("00:00:00", "");
                    }
                    details.setEntry_Date(s);
                } catch (Exception e) {
                    e.printStackTrace();
                    String s = jObject.getString("Entry Date").trim();
                    if (s.contains("00:00:00")) {
                        s = s.replace("00:00:00", "");
                    }
                    details.setEntry_Date(s);
                }

                try {
                    String s = utils.getFullFormattedDateTime(jObject.getString("Invoice Date").trim());
                    if (s.contains("00:00:00")) {
                        s = s.replace("00:00:00", "");
                    }
                    details.setInvoice_Date(s);
                } catch (Exception e) {
                    e.printStackTrace();
                    String s = jObject.getString("Invoice Date").trim();
                    if (s.contains("00:00:00")) {
                        s = s.replace("00:00:00", "");
                    }
                    details.setInvoice_Date(s);
                }

                details.setPayment_Type(jObject.getString("Payment Type").trim());
                details.setInvoice_No(jObject.getString("Invoice No").trim());
                details.setCustomer_Code(jObject.getString("Customer Code").trim());

                // Cuts the name at the last ":SK" and drops everything after it, so "Name:SK01"
                // becomes "Name". A name without ":SK" is kept unchanged.
                String s = jObject.getString("Customer Name").trim();
                if (s.contains(":SK")) {
                    s = s.substring(0, s.lastIndexOf(":SK"));
                }
                details.setCustomer_Name(s);

                details.setBranch_Name(jObject.getString("Branch Name").trim());
                details.setAccount_Name(jObject.getString("Account Name").trim());
                // A missing key or a non-numeric value throws JSONException and ends the whole
                // parse, like the other direct reads in this method.
                details.setPayment_Mode_Id(jObject.getInt("Payment Mode Id"));
                details.setPayment_Mode(jObject.getString("Payment Mode").trim());
                details.setPayment_Ref_No(jObject.getString("Payment Ref No").trim());
                details.setPayment_Amount(jObject.getDouble("Payment Amount"));
                details.setPayment_Marked_By(jObject.getString("Payment Marked By").trim());

                // Parses the stored invoice date with "dd-MM-yyyy" and ignores any time that
                // follows. If the raw fallback value in another format was stored, the parse
                // throws, the error is only logged, and iDate keeps its default.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    details.setiDate(sdf.parse(details.getInvoice_Date()).getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // pDate is derived the same way from the stored payment date.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    details.setpDate(sdf.parse(details.getPayment_Date()).getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The pattern includes the time, so an entry date whose "00:00:00" was removed
                // above no longer matches. In that case the parse throws and eDate keeps its
                // default.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
                    details.seteDate(sdf.parse(details.getEntry_Date()).getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                list.add(details);
            }

            return list;
        }

        /**
         * Only invoices marked selected are sent, as {"obsID":[{"Invoice_Id":n},...]}. The list
         * order is kept. If nothing is selected, the array is empty.
         */
        public static JSONObject constructJSONObject(ArrayList<AccountItem> invoices) {
            JSONObject oMain = new JSONObject();

            try {
                JSONArray array = new JSONArray();
                for (AccountItem item : invoices) {
                    if (item.isSelected()) {
                        JSONObject object = new JSONObject();
                        object.put("Invoice_Id", item.getInvoiceId());
                        array.put(object);
                    }
                }

                oMain.put("obsID", array);
            } catch (JSONException e) {
                // On failure the exception is only logged, and the object may be returned without
                // obsID.
                e.printStackTrace();
            }
            return oMain;
        }
    }

    public static class CustomerLedger {
        public static final String API_URL = Constants.API_CUSTOMER_LEDGER_DATA;
        public static final String API_NAME_URL = Constants.API_CUSTOMER_SELECT;
        public static final String API_YEAR_URL = Constants.API_GET_FINANCIAL_YEAR;
        public static final String API_ACCOUNT_URL = Constants.API_GET_CUSTOMER_ACCOUNTS;

        public static JSONObject constructObject(int custId,String startDate,String endDate,String accountNo) {
            JSONObject jsonObject = new JSONObject();

            try{
                jsonObject.put("custId",custId);
                jsonObject.put("sDate",startDate);
                jsonObject.put("eDate",endDate);
                jsonObject.put("accountno",accountNo);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }


        public static ArrayList<CustomerLedgerItem> parseResponse(JSONArray jsonArray, Context context) throws JSONException{
            ArrayList<CustomerLedgerItem> customerLedgerItems = new ArrayList<>();
            BasicUtils basicUtils = new BasicUtils(context);

            for(int i=0;i<jsonArray.length();i++){
                JSONObject jo=jsonArray.getJSONObject(i);
                CustomerLedgerItem customerLedgerItem = new CustomerLedgerItem();
                
                customerLedgerItem.setCompanyName(jo.getString("CompanyName").trim());
                customerLedgerItem.setBranchName(jo.getString("BranchName").trim());
                customerLedgerItem.setBranchAddress(jo.getString("BranchAddress").trim());
                customerLedgerItem.setBranchCityName(jo.getString("BranchCityName").trim());
                customerLedgerItem.setBranchPincode(jo.getString("BranchPincode").trim());
                customerLedgerItem.setBranchTelNo1(jo.getString("BranchTelNo1").trim());
                customerLedgerItem.setBranchTelNo2(jo.getString("BranchTelNo2").trim());
                customerLedgerItem.setBranchMobile(jo.getString("BranchMobile").trim());
                customerLedgerItem.setBillId(jo.getInt("BillId"));
                customerLedgerItem.setInvoiceNo(jo.getString("InvoiceNo").trim());
                customerLedgerItem.setCustomerId(jo.getInt("CustomerId"));
                customerLedgerItem.setCustomerName(jo.getString("CustomerName").trim());
                customerLedgerItem.setCustBranchName(jo.getString("CustBranchName").trim());
                customerLedgerItem.setTextEntry(jo.getString("TextEntry").trim());
                customerLedgerItem.setParticulars(jo.getString("Particulars").trim());
                customerLedgerItem.setTransactionDate(jo.getString("TransactionDate").trim());
                String formattedDate;
                if(BasicUtils.isStringNull(customerLedgerItem.getTransactionDate()))
                    formattedDate = "N/A";
                else {

                    if(customerLedgerItem.getTransactionDate().contains("T"))
                        formattedDate = customerLedgerItem.getTransactionDate().substring(0, customerLedgerItem.getTransactionDate().indexOf("T"));
                   else
                    {
                        formattedDate = customerLedgerItem.getTransactionDate();
                    }
                    formattedDate = basicUtils.getFormattedDate(formattedDate);
                }
                customerLedgerItem.setTransactionDate(formattedDate);
                customerLedgerItem.setDebit(jo.getDouble("Debit"));
                customerLedgerItem.setCredit(jo.getDouble("Credit"));
                customerLedgerItem.setBalance(jo.getDouble("Balance"));
                customerLedgerItem.setCustBillingAddress(jo.getString("CustBillingAddress").trim());
                customerLedgerItem.setCustBillingCity(jo.getString("CustBillingCity").trim());
                customerLedgerItem.setCustBillingState(jo.getString("CustBillingState").trim());
                customerLedgerItem.setCustBillingPincode(jo.getString("CustBillingPincode").trim());
                customerLedgerItem.setCustomerGSTIN(jo.getString("CustomerGSTIN").trim());
                customerLedgerItem.setStatus(jo.getInt("Status"));

                customerLedgerItems.add(customerLedgerItem);
            }

            return customerLedgerItems;
        }


        public static ArrayList<CustomerSelectItem> parseNameResponse(JSONArray jsonArray, Context context) throws JSONException {
            DatabaseHandler databaseHandler = new DatabaseHandler(context);
            ArrayList<CustomerSelectItem> customerSelectItems = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                CustomerSelectItem customerSelectItem = new CustomerSelectItem();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                customerSelectItem.setId(jsonObject.getInt("Id"));
                customerSelectItem.setCust_Code(jsonObject.getString("Cust_Code").trim());
                customerSelectItem.setCust_Name(jsonObject.getString("Cust_Name").trim().contains(":") ? jsonObject.getString("Cust_Name")
                        .substring(0, jsonObject.getString("Cust_Name").indexOf(":")) : jsonObject.getString("Cust_Name"));
                customerSelectItem.setBranchId(jsonObject.getInt("BranchId"));
                customerSelectItem.setBranchCompanyName(jsonObject.getString("BranchCompanyName").trim());
                customerSelectItem.setCust_Phone_No(jsonObject.getString("Cust_Phone_No").trim());
                customerSelectItem.setCust_Contact_Name(jsonObject.getString("Cust_Contact_Name").trim());
                customerSelectItem.setCust_Contact_Mobile(jsonObject.getString("Cust_Contact_Mobile").trim());
                customerSelectItem.setCust_Contact_EmailId(jsonObject.getString("Cust_Contact_EmailId").trim());
                customerSelectItem.setCust_Contact_Password(jsonObject.getString("Cust_Contact_Password").trim());

                customerSelectItems.add(customerSelectItem);
            }
            return customerSelectItems;
        }

        public static ArrayList<String> parseYearResponse(JSONArray jsonArray, Context context) throws JSONException {
            ArrayList<String> years = new ArrayList<>();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy",Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();

            for (int i = 0;i<jsonArray.length();i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String financialYear = jsonObject.getString("FinancialYear").split("-")[0];
                try {
                    calendar.setTime(simpleDateFormat.parse(financialYear));
                    calendar.add(Calendar.YEAR, 1);
                    String finalFinancialYear = financialYear+"-"+simpleDateFormat.format(calendar.getTime());
                    years.add(finalFinancialYear);
                }catch (ParseException e){
                    e.printStackTrace();
                }

            }

            return years;
        }



        public static ArrayList<String> parseAccountNoResponse(JSONArray jsonArray, Context context) throws JSONException {
            ArrayList<String> accountNos = new ArrayList<>();

            for (int i = 0;i<jsonArray.length();i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String accountNo = jsonObject.getString("AccountNo");

                accountNos.add(accountNo);
            }

            return accountNos;
        }

        public static ArrayList<String> parseAccountNameResponse(JSONArray jsonArray, Context context) throws JSONException {
            ArrayList<String> accountNames = new ArrayList<>();

            for (int i = 0;i<jsonArray.length();i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                String acountName = jsonObject.getString("AccountName");

                accountNames.add(acountName);
            }

            return accountNames;
        }


    }

    public static class PendingConsignments {
        public static final String API_URL = Constants.API_GET_PENDING_CONSIGNMENT;
        public static final String API_URL_REASON = Constants.API_GET_REASONS;
        public static final String API_URL_INSERT = Constants.API_INSERT_PENDING_CONSIGNMENT;
        public static final String API_URL_CHECK = Constants.API_CHECK_PENDING_CONSIGNMENT;
        public static final String API_URL_DELETE = Constants.API_DELETE_PENDING_CONSIGNMENT;
        public static final String API_URL_DELETE_CHECK = Constants.API_DELETE_PENDING_CONSIGNMENT_CHECK;

        public static JSONObject constructObject(String fDate, String eDate, long branchId) {
            JSONObject jsonObject = new JSONObject();

            try{
                jsonObject.put("branchId", branchId);
                jsonObject.put("date1", fDate);
                jsonObject.put("date2", eDate);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static ArrayList<PendingConsignmentItem> parseResponse(JSONArray jsonArray, Context context) throws JSONException{
            ArrayList<PendingConsignmentItem> pendingConsignmentItems = new ArrayList<>();
            for(int i=0; i<jsonArray.length();i++){
                JSONObject jo = jsonArray.getJSONObject(i);
                PendingConsignmentItem pendingConsignmentItem = new PendingConsignmentItem();

                pendingConsignmentItem.setPCN_Id(jo.getString("Id").trim());
                pendingConsignmentItem.setPCN_Cnote(jo.getString("Cnote").trim());
                pendingConsignmentItem.setPCR_Name(jo.getString("Reason").trim());
                pendingConsignmentItem.setPCN_Remarks(jo.getString("Remarks").trim());
                pendingConsignmentItem.setRefDateTime(jo.getString("RefDateTime").trim());
                pendingConsignmentItem.setReturnType(jo.getString("ReturnType").trim());

                pendingConsignmentItems.add(pendingConsignmentItem);
            }
            return pendingConsignmentItems;
        }

        public static ArrayList<Integer> parseReasonId(JSONArray jsonArray) throws JSONException {
            ArrayList<Integer> reasonId = new ArrayList<>();
            reasonId.add(0);
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jo = jsonArray.getJSONObject(i);
                reasonId.add(jo.getInt("PCR_Id"));
            }
            return reasonId;
        }

        public static ArrayList<String> parseReasonName(JSONArray jsonArray) throws JSONException {
            ArrayList<String> reasonName = new ArrayList<>();
            reasonName.add("- - SELECT REASON - -");
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jo = jsonArray.getJSONObject(i);
                reasonName.add(jo.getString("PCR_Name"));
            }
            return reasonName;
        }

        public static JSONObject constructPendingObject(long branchId, String cNoteNo, int reasonId, String remarks,
                                                        String insertedDate, String insertedTime, int shipmentType ){
            JSONObject jsonObject = new JSONObject();

            try{
                jsonObject.put("branchId", branchId);
                jsonObject.put("cnoteNo", cNoteNo);
                jsonObject.put("reasonId", String.valueOf(reasonId));
                jsonObject.put("remarks", remarks);
                jsonObject.put("hostName", Constants.SEND_MANIFEST_FIXED_H_NAME);
                jsonObject.put("ipAddress", Constants.getIPAddress());
                jsonObject.put("loginIPAddress", "");
                jsonObject.put("date", insertedDate);
                jsonObject.put("time", insertedTime);
                jsonObject.put("shipmentType", shipmentType);

            }catch(JSONException e){
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static JSONObject constructCheckObject(long branchId, String cNoteNo, String date){
            JSONObject jsonObject = new JSONObject();
            try{
                jsonObject.put("branchId", branchId);
                jsonObject.put("cnoteNo", cNoteNo);
                jsonObject.put("date", date);
            }catch(JSONException e){
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static JSONObject constructDeleteObject(String pcId) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("PC_Id", Integer.parseInt(pcId));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }



    }

    public static class AddEditCustomer {
        public static final String API_URL = Constants.API_ADD_EDIT_CUSTOMER;


        public static JSONObject constructJSONObject(String id,String customerName,String pan,String address,String city,String state,
                                                     String pincode,String remark,String branchId,String branchNameDetails,
                                                     String phoneNo,String custContactName,String custContactMobile,String custContactEmail,
                                                     String password,String createdBy,String operator,String billAddress,String billCity,
                                                     String billState,String billPincode,String gst,String monthlyBilling,
                                                     String odaCharge,String centralAccount,String pdfData) {

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("Id",  id);
                jsonObject.put("CustomerName", customerName);
                jsonObject.put("PAN", pan);
                jsonObject.put("Address", address);
                jsonObject.put("City", city);
                jsonObject.put("State", state);
                jsonObject.put("Pincode", pincode);
                jsonObject.put("Remark", remark);
                jsonObject.put("BranchID", branchId);
                jsonObject.put("BranchNameDetails", branchNameDetails);
                jsonObject.put("PhoneNo", phoneNo);
                jsonObject.put("CustContactName", custContactName);
                jsonObject.put("CustContactMobile", custContactMobile);
                jsonObject.put("CustContactEmail", custContactEmail);
                jsonObject.put("Password", password);
                jsonObject.put("CreatedBy", createdBy);
                jsonObject.put("Operator", operator);
                jsonObject.put("BillAddress", billAddress);
                jsonObject.put("BillCity", billCity);
                jsonObject.put("BillState", billState);
                jsonObject.put("BillPincode", billPincode);
                jsonObject.put("GST", gst);
                jsonObject.put("SacCode", "");
                jsonObject.put("monthlybilling", monthlyBilling);
                jsonObject.put("odacharge", odaCharge);
                jsonObject.put("centralaccount", centralAccount);
                jsonObject.put("pdfData", pdfData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }


    }

    public static class StateCityProcessor {
        public static final String API_URL = Constants.API_STATE_CITY;
        public static final String API_FULL_CITY_URL= Constants.API_GET_FULL_CITY;
        public static final String API_BRANCH_URL= Constants.API_GET_ALL_BRANCH_NAMES;



        public static ArrayList<StateItems> parseStateResponse(JSONArray jsonArray,Context context) throws JSONException,Exception{
            ArrayList<StateItems> StatesItems = new ArrayList<>();
            for(int i=0; i< jsonArray.length(); i++){
                StateItems stateItems = new StateItems();
                JSONObject jo = jsonArray.getJSONObject(i);
                stateItems.setSt_id(jo.getString("ST_ID"));
                stateItems.setStateName(jo.getString("StateName"));

                StatesItems.add(stateItems);
            }
            return StatesItems;
        }

        public static ArrayList<CityItem> parseCityResponse(JSONArray jsonArray,Context context) throws JSONException,Exception{
            ArrayList<CityItem> cityItems=new ArrayList<>();
            for(int i=0; i< jsonArray.length(); i++){
                CityItem cityItem=new CityItem();
                JSONObject jo= jsonArray.getJSONObject(i);
                cityItem.setCt_id(jo.getString("City_ID"));
                cityItem.setCityName(jo.getString("CityName"));

                cityItems.add(cityItem);
            }
            return cityItems;
        }



        public static ArrayList<String> parseGSTResponse(JSONArray jsonArray, Context context) throws JSONException{
            ArrayList<String> gstList = new ArrayList<>();
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jo = jsonArray.getJSONObject(i);
                String gst = jo.getString("GSTCode").trim();
                gstList.add(gst);
            }

            return gstList;
        }
        public static ArrayList<String> parseBranchResponse(JSONArray jsonArray, Context context) throws JSONException{
            ArrayList<String> branchList = new ArrayList<>();
            for (int i=0;i<jsonArray.length();i++){
                JSONObject jo = jsonArray.getJSONObject(i);
                String branch = jo.getString("BranchCompanyName");
                branchList.add(branch);
            }

            return branchList;

        }





    }

    public static class GetCustomerData {
        public static final String API_DASHBOARD_URL = Constants.API_GET_CUSTOMER_DATA;
        public static final String API_LOG= Constants.API_CUSTOMER_LOG;
        public static final String API_INVOICE= Constants.API_GET_INVOICE;
        public static final String API_PAYMENT= Constants.API_GET_PAYMENT;


        public static JSONObject constructJSONObject(String selectedStartDate,String selectedEndDate,
                                                     String branch,long branchId) {
            JSONObject jsonObject = new JSONObject();

            try{
                jsonObject.put("branch",branch);
                jsonObject.put("selectedStartDate",selectedStartDate);
                jsonObject.put("selectedEndDate",selectedEndDate);
                jsonObject.put("branchId",String.valueOf(branchId));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static ArrayList<CustomerItem> parseResponse(JSONArray jsonArray, ArrayList<String> monthName,Context context) throws JSONException{
            ArrayList<CustomerItem> customerItems = new ArrayList<>();

            for (int i=0;i<jsonArray.length();i++){
                JSONObject jo = jsonArray.getJSONObject(i);
                CustomerItem customerItem = new CustomerItem();

                customerItem.setId(jo.getString("Id").trim());
                customerItem.setCustomerId(jo.getString("CustomerId").trim());
                customerItem.setCustomerCode(jo.getString("CustomerCode").trim());
                customerItem.setCustomerName(jo.getString("CustomerName").trim());
                customerItem.setCentralAccount(jo.getString("CentralAccount").trim());
                customerItem.setBranchName(jo.getString("BranchName").trim());
                customerItem.setCustomerTAN(BasicUtils.getNullChecked(jo.getString("CustomerTAN").trim()));
                customerItem.setCustomerGSTIN(jo.getString("CustomerGSTIN").trim());
                customerItem.setCustomerAddress(jo.getString("CustomerAddress").trim());
                customerItem.setCustomerEmail(jo.getString("CustomerEmail").trim());
                customerItem.setCustomerContactNo(jo.getString("CustomerContactNo").trim());
                customerItem.setTotalBusinessDone(jo.getString("TotalBusinessDone").trim());
                customerItem.setTotalPayment(jo.getString("TotalPayment").trim());
                customerItem.setOutstandingPayment(jo.getString("OutstandingPayment").trim());
                customerItem.setLastPaymentDate(jo.getString("LastPaymentDate").trim());
                customerItem.setQuoteCount(jo.getString("QuoteCount").trim());
                customerItem.setStatus(jo.getString("Status").trim());
                customerItem.setIsApproved(jo.getString("IsApproved").trim());

                ArrayList<JSONObject> monthLyData = new ArrayList<>();
                for (int j=0;j<monthName.size();j++){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(monthName.get(j),jo.getString(monthName.get(j)));
                    monthLyData.add(jsonObject);
                }
                customerItem.setMonthlyData(monthLyData);

                customerItems.add(customerItem);
            }

            return customerItems;
        }

        public static ArrayList<String> parseBranchNameResponse(JSONArray jsonArray, Context context) throws JSONException {
            ArrayList<String> branchNames = new ArrayList<>();

            for (int i =0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String branchName = jsonObject.getString("BranchCompanyName").trim();
                branchNames.add(branchName);
            }
            return branchNames;
        }

        public static ArrayList<String> parseBranchIdResponse(JSONArray jsonArray, Context context) throws JSONException {
            ArrayList<String> branchIds = new ArrayList<>();

            for (int i =0;i<jsonArray.length();i++){
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String branchId = jsonObject.getString("BranchId").trim();
                branchIds.add(branchId);
            }
            return branchIds;
        }


        public static ArrayList<CustomerLogItem> parseLogResponse(JSONArray jsonArray, Context context) throws JSONException{
            ArrayList<CustomerLogItem> customerLogItems = new ArrayList<>();
            BasicUtils basicUtils = new BasicUtils(context);

            for (int i=0;i<jsonArray.length();i++){
                JSONObject jo = jsonArray.getJSONObject(i);
                CustomerLogItem customerLogItem = new CustomerLogItem();

                customerLogItem.setId(jo.getString("Id").trim());
                customerLogItem.setCustomerId(jo.getString("CustomerId").trim());
                customerLogItem.setCust_Name(jo.getString("Cust_Name").trim());
                customerLogItem.setBranchId(jo.getString("BranchId").trim());
                customerLogItem.setBranchName(jo.getString("BranchName").trim());
                customerLogItem.setCustomerAction(jo.getString("CustomerAction").trim());
                customerLogItem.setCreatedBy(jo.getString("CreatedBy").trim());
                customerLogItem.setCreatedOn(basicUtils.getFullFormattedDateTime(jo.getString("CreatedOn").trim()));

                customerLogItems.add(customerLogItem);
            }
            return customerLogItems;
        }

        public static ArrayList<InvoiceItem> parseInvoiceResponse(JSONArray jsonArray, Context context) throws JSONException{
            ArrayList<InvoiceItem> invoiceItems = new ArrayList<>();

            for (int i=0;i<jsonArray.length();i++){
                JSONObject jo = jsonArray.getJSONObject(i);
                InvoiceItem invoiceItem = new InvoiceItem();

                invoiceItem.setId(jo.getString("Id").trim());
                invoiceItem.setInvoiceNo(jo.getString("InvoiceNo").trim());
                invoiceItem.setInvoiceDate(jo.getString("InvoiceDate").trim());
                invoiceItem.setBillingAccountNo(jo.getString("BillingAccountNo").trim());
                invoiceItem.setBillingAccountName(jo.getString("BillingAccountName").trim());
                invoiceItem.setBillAmount(jo.getString("BillAmount").trim());
                invoiceItem.setBillServiceTax(jo.getString("BillServiceTax").trim());
                invoiceItem.setBillTotal(jo.getString("BillTotal").trim());
                invoiceItem.setBillLink(jo.getString("BillLink").trim());
                invoiceItem.setBillOutput(jo.getString("BillOutput").trim());
                invoiceItem.setBillState(jo.getString("BillState").trim());


                invoiceItems.add(invoiceItem);
            }
            return invoiceItems;
        }

        public static ArrayList<PaymentItem> parsePaymentResponse(JSONArray jsonArray, Context context) throws JSONException{
            ArrayList<PaymentItem> paymentItems = new ArrayList<>();

            for (int i=0;i<jsonArray.length();i++){
                JSONObject jo = jsonArray.getJSONObject(i);
                PaymentItem paymentItem = new PaymentItem();

                paymentItem.setBillId(jo.getString("BillId").trim());
                paymentItem.setInvoiceNo(jo.getString("InvoiceNo").trim());
                paymentItem.setPaymentDate(jo.getString("PaymentDate").trim());
                String payMode;
                payMode = jo.getString("PaymentMode").trim();
                if(BasicUtils.isStringNull(payMode))
                    payMode = "N/A";

                paymentItem.setPaymentMode(payMode);
                String bankName;
                bankName = jo.getString("BankName").trim();
                if(BasicUtils.isStringNull(bankName))
                    bankName = "N/A";

                paymentItem.setBankName(bankName);
                String chequeNo;
                chequeNo = jo.getString("ChequeNo").trim();
                if(BasicUtils.isStringNull(chequeNo))
                    chequeNo = "N/A";

                paymentItem.setChequeNo(chequeNo);
                String paymentAmount;
                paymentAmount = jo.getString("PaymentAmount").trim();
                if(BasicUtils.isStringNull(paymentAmount))
                    paymentAmount = "N/A";

                paymentItem.setPaymentAmount(paymentAmount);
                String ledgerAmount;
                ledgerAmount = jo.getString("LedgerAmount").trim();
                if(BasicUtils.isStringNull(ledgerAmount))
                    ledgerAmount = "N/A";

                paymentItem.setLedgerAmount(ledgerAmount);
                String paymentRemarks;
                paymentRemarks = jo.getString("PaymentRemarks").trim();
                if(BasicUtils.isStringNull(paymentRemarks))
                    paymentRemarks = "N/A";

                paymentItem.setPaymentRemarks(paymentRemarks);




                paymentItems.add(paymentItem);
            }
            return paymentItems;
        }


    }

    /*
     * Turns server JSON into lists of item objects for the app's screens, and builds the JSON bodies
     * the app sends back. Each nested static class covers one feature: it holds the endpoint constants
     * it needs, taken from Constants, plus parse and construct methods. The parse methods read every
     * element of a JSONArray and let a JSONException from a missing or mistyped key reach the caller.
     * Most builders catch JSONException themselves and return whatever was put before the failure.
     * Only DrsInfo keeps state between calls, in its static returnStatus.
     */
    /**
     * Holds nested helpers that build request bodies for and parse responses from the server API.
     */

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
            DecimalFormat df = new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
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
         * Shared across all calls and threads. It starts at 0, is reset to 0 when a non-null array
         * is parsed, and is set to 1 on a success.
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
         * toast for every other element. A non-null array first resets it to 0, so an earlier
         * success does not carry over. A null array simply returns the current value.
         */
        public static int  parseResponse(JSONArray resArray, Context cntx) {
            String status;
            if (resArray != null) {
                returnStatus = 0;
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

    /*
     * Converts between the app's item objects and the JSON used by its server endpoints, with one
     * static nested class per endpoint. Each nested class pairs endpoint constants from Constants with
     * static helpers. constructObject builds a request body, and parseResponse turns the reply's
     * JSONArray into item lists, a single string, or rows written to the local database. No networking
     * happens here, so callers must fetch the reply and pass its array in. The parsers use org.json
     * getters, so a required key that is missing aborts the whole parse with an exception. The static
     * DatabaseHandler fields are shared by all callers and reassigned on each call that needs one.
     */
    /**
     * Holds no state of its own and only groups the per-endpoint nested classes, which are used
     * through their static members without making an instance.
     */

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
    /**
     * Every member is static, so callers use the nested classes directly, for example
     * ApiProcessing.GetManifest.parseResponse(arr, ctx), and never create an instance.
     */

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

        public static final String API_URL = System.getProperty("flyking.branchdetails", "http://203.0.113.10:8084") + "/BranchDetails/Values/";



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
                                (consignmentItem.getStatus() == Constants.UN_DELIVERED ? "N" : "Y"));
                        object.put("DeliverStatus", (consignmentItem.getStatus()
                                == Constants.DELIVERED ? "Delivered" : "Un-Delivered"));
                        object.put("Reason", (
                                consignmentItem.getStatus() == Constants.UN_DELIVERED ? consignmentItem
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

            JSONObject object = jsonArray.getJSONObject(0);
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
