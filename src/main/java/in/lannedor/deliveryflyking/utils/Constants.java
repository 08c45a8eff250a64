/*
 * Holds the app's server endpoints, fixed request values and numeric codes as static constants,
 * plus one helper that finds the device's IPv4 address. A single base URL is picked at class
 * initialization from a staging base and a production base, each of which a JVM system property
 * can override. Nearly every endpoint string is then built by appending a path segment to that
 * base or to one of the sub-prefixes derived from it. Integer codes are grouped by purpose and
 * reuse small values across groups. getIPAddress reads none of the fields and can be called on its
 * own.
 */
package in.lannedor.deliveryflyking.utils;

import android.os.Build;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public class Constants {
    /**
     * IS_DEMO and APP_TYPE_TOGGLE are compile-time constants, so the compiler copies their values
     * into every class that reads them; changing one means recompiling those classes, not just
     * this one.
     */
    public static final boolean IS_DEMO = true;
    public static final boolean APP_TYPE_TOGGLE = false;
    public static final String AWS_IDENTITY_POOL_ID = "YOUR_AWS_IDENTITY_POOL_ID";
    public static final String URL_STAGING = System.getProperty("flyking.staging", "http://203.0.113.10:8899") + "/api/";
    public static final String URL_PROD = System.getProperty("flyking.prod", "https://live.courier.example") + "/api/";
    /**
     * The base is chosen by AppType.IS_DEMO, a different flag from the IS_DEMO declared above;
     * true selects staging. Static fields initialize in textual order, and a simple-name reference
     * to a field declared later would not compile. URL must therefore stay after URL_STAGING and
     * URL_PROD, and every prefix below must stay after URL.
     */
    public static final String URL = AppType.IS_DEMO ? URL_STAGING : URL_PROD;
    /**
     * URL_MOBILE and URL_MOBILE_SMALL differ only in the letter case of the path segment. Each
     * endpoint uses whichever prefix is written on it, so moving an endpoint from one to the other
     * changes the requested path.
     */
    public static final String URL_MOBILE = URL + "MobileApi/";
    public static final String URL_MOBILE_SMALL = URL + "mobileapi/";
    public static final String URL_TRACK = URL + "Track/";
    public static final String URL_VALUES = URL + "values/";
    public static final String URL_CUSTOM = URL + "custom/";
    public static final String URL_PINCODE = URL + "Pincode_API/";
    public static final String URL_DELIVERY = URL + "DeliveryMaster_Api/";
    public static final String URL_BRANCH = URL + "BranchDashboard_Api/";
    public static final String URL_CUSTOMER = URL + "Customer_Portal/";
    public static final String URL_LOAD = URL + "LoadIntidash_Api/";
    public static final String API_VERSION = URL_MOBILE + "deliverySkykingVersionNumber";
    public static final String API_BANNER_PICTURE = URL_MOBILE_SMALL + "BannerPic";
    public static final String API_LOGIN = URL_MOBILE + "Login_mobileNew";
    /**
     * Endpoints ending in "?" already carry the query separator, so callers append only key=value
     * pairs; adding another "?" would put it inside the first parameter name.
     */
    public static final String API_DELIVERY_LOGIN = URL_MOBILE + "AgentDetails?";
    public static final String API_GET_DELIVERY_DATA = URL_MOBILE + "DrsdashboardByAgent?";
    public static final String API_GET_SIGNATURE = URL_MOBILE + "fetchSignaturePOD?";
    public static final String API_SAVE_SIGNATURE = URL_MOBILE + "signatureIUDeliveryboy";
    public static final String API_GET_DRS = URL_MOBILE + "Authentication_mobile_barcode?";
    public static final String API_GET_MANIFEST = URL_MOBILE + "BindGrid_New?";
    public static final String API_GET_INBOUND = URL_MOBILE + "BindGrid_inbounddash_New?";

    public static final String API_CONSIGNMENT = URL_MOBILE + "FetchCn_drsupdate?";
    public static final String API_CANCEL_REASON = URL_MOBILE + "GetResult";
    /**
     * Resolves to the same path as API_UPDATE_DRS further down; the two are separate fields, so
     * editing one leaves the other unchanged.
     */
    public static final String API_CONSIGNMENT_UPDATE = URL_MOBILE + "DRS_Update_V12";
    public static final String API_AREA_BRANCH = URL_MOBILE + "GetAgentAreaDrs?";
    public static final String DRS_CREATE = URL_MOBILE + "DRS_Insert_New";

    public static final String GET_NOTES = URL_MOBILE + "GetConsignmentNo_IssueBranch?";
    public static final String INBOUND_CREATE = URL_MOBILE + "InsertInboundMobile_New";
    public static final String API_LOCAL_MANIFEST_CREATE = URL_MOBILE + "SaveLocalManifest_New";
    public static final String API_OUTSTATION_MANIFEST_CREATE = URL_MOBILE + "SaveParcelManifest_New";
    public static final String API_ATTACHMENT = URL_MOBILE + "GetAllFileOfDRS?";
    public static final String API_COMPANY = URL_MOBILE + "GetCompany";
    public static final String API_FROM_BRANCH = URL_MOBILE + "GetLocalBranch?";
    public static final String API_FROM_BRANCH_OUTSTATION = URL_MOBILE + "GetOutstationBranch?";
    public static final String API_GET_TRACKING = URL_TRACK + "ConsignmentMTrack?";
    public static final String API_ALERT = URL_MOBILE + "Alert_android";
    public static final String API_GET_STATE = URL_VALUES + "getBindStateDDL?";
    public static final String API_GET_CITY = URL_MOBILE + "BindState?";
    public static final String API_GET_BRANCH = URL_MOBILE + "BindCity?";
    public static final String API_DEST_MANIFEST = URL_MOBILE + "getDestination_Manifest?";
    public static final String API_ACT_DEST = URL_MOBILE + "getActDestination_LocalManifest?";
    /**
     * API_ACT_DEST_OUTSTATION and API_ACT_DEST_ALL share one path and differ only in the trailing
     * "?", so the first takes a query string and the second is used bare.
     */
    public static final String API_ACT_DEST_OUTSTATION = URL_MOBILE + "getActDestination_OutstationManifest?";
    public static final String API_ACT_DEST_ALL = URL_MOBILE + "getActDestination_OutstationManifest";
    public static final String API_GET_CONSIGNMENT_DETAILS = URL_MOBILE + "GetDataForUpdate?";

    public static final String API_GET_BRANCH_NAMES = URL_CUSTOM + "BindBranchName";
    public static final String API_GET_CHART_DATA = URL_CUSTOM + "getChart?";
    public static final String API_GET_NO_ACTION_DATA = URL_CUSTOM + "BindNoacitionGrid?";
    public static final String API_GET_LIMIT_PERCENTAGE = URL_CUSTOM + "BindGlobalPercentage";
    public static final String API_GET_CITY_DETAILS = URL_VALUES + "GetCityDetails";
    public static final String API_GET_STATE_DETAILS = URL_CUSTOM + "BindState";

    public static final String API_GET_PINCODE = URL_MOBILE + "pincodeDashboard";
    public static final String API_MANIFEST_TRACK = URL_MOBILE + "TrackManifestPopup?";
    public static final String API_MANIFEST_LATEST_TRACK = URL_VALUES + "TrackManifestLatestStatus?";
    public static final String API_GET_DISPATCH_DATA = URL_MOBILE + "DispatchDashboardBind?";
    public static final String API_GET_DISPATCH_CO_LOADER = URL_MOBILE + "DispatchColoaderBind?";

    public static final String API_CHECK_DISPATCH_BAG_ID = URL_MOBILE + "checkBagid?";
    public static final String API_CREATE_DISPATCH_BAG = URL_MOBILE + "CreateDispatchBag";
    public static final String API_DELETE_DISPATCH_BAG = URL_MOBILE + "deleteDispatchBag";
    public static final String API_UPDATE_DISPATCH_BAG = URL_MOBILE + "updateDispatchBag";
    public static final String API_BIND_DISPATCH_STATUS = URL_MOBILE + "DispatchStatusBind";
    public static final String API_UPDATE_DISPATCH_STATUS = URL_MOBILE + "updateDispatchBagstatus";
    public static final String API_VIEW_DISPATCH_LOG = URL_MOBILE + "DispatchViewlogBind?";
    public static final String API_DRS_TRACK = URL_MOBILE + "TrackDRSPopup?";
    public static final String API_INBOUND_TRACK = URL_MOBILE + "TrackInboundPopup?";
    public static final String API_GET_PINCODE_BHRANCH = URL_MOBILE + "pincodeBranchbind";
    public static final String API_GET_PINCODE_BRANCH_OLD = URL_MOBILE + "BindDetails?";
    public static final String API_GET_SHORT_API = URL_MOBILE + "ShortenWhatsAppshare";
    public static final String API_PRINT_UPDATE = URL_MOBILE + "PrintFlag?";
    public static final String API_VIEW_INBOUND = URL_MOBILE + "BindInbounddetails?";



    public static final String API_GET_BRANCHES = URL_MOBILE + "BranchSearch";
    public static final String API_GET_ALL_BRANCHES = URL_PINCODE + "Bindbranchstate";
    public static final String API_GET_PINCODES = URL_MOBILE + "BindGrid_pincode";
    public static final String API_GET_PINCODE_BRANCH = URL_VALUES + "GetDataForTableNew?";
    public static final String API_SAVE_PINCODE = URL_MOBILE + "SavePinCodeMaster";
    public static final String API_BIND_PINCODE = URL_PINCODE + "BindPincode";
    public static final String API_BOUND_PINCODE = URL_PINCODE + "BindPincodeGrid";




    public static final String API_DELIVERY_AREA = URL_DELIVERY + "BindGrid";
    public static final String API_DELIVERY_AREA_SAVE = URL_DELIVERY + "SaveButton";
    public static final String API_GET_EMPLOYEE = URL_VALUES + "BindEmployeeDetails";
    public static final String API_GET_EMPLOYEE_ID = URL_VALUES + "EmployeeIdGenerate";
    public static final String API_GET_REF_NO_CREATION_TIME = URL_VALUES + "DRSCreationTime?";
    public static final String API_SAVE_EMPLOYEE = URL_MOBILE_SMALL + "SaveEmployeeData";
    public static final String API_VALIDATE_EMPLOYEE_DETAILS = URL_MOBILE + "CheckEmployee?";

    public static final String API_UPDATE_DRS = URL_MOBILE + "DRS_Update_V12";
    public static final String API_DELETE_POD = URL_MOBILE + "DeletePOD";
    public static final String API_SEND_OTP = URL_MOBILE + "otpSend?";
    public static final String API_VERIFY_OTP = URL_MOBILE + "otpVefify?";
    public static final String API_GET_KEY_VALUE = URL_TRACK + "GetAPIKeyValue";
    public static final String API_GET_AUTHENTICATED_TRACKING = URL_TRACK + "ConsignmentMTrack_Mobile_AuthNew?";
    public static final String API_GET_LAST_TRACKING_TIME = URL_TRACK + "LastTrackingDateTime?";
    public static final String API_GET_CITY_STATE_NAME = URL_MOBILE + "BindCityStateName";
    public static final String API_UPLOAD_BOOKING_IMAGE = URL_MOBILE + "BookingImage_Insert";
    public static final String API_UPLOAD_BOOKING_IMAGE_NEW = URL_MOBILE + "BookingImage_Insert_New";
    public static final String API_GET_CUSTOMER_DATA = URL_MOBILE +  "customerDashboard";
    public static final String API_GET_ALL_BRANCH_NAMES = URL_MOBILE +  "Branch_CityMobile?";
    public static final String API_STATE_CITY = URL_VALUES +  "dtGetStateCity?";
    public static final String API_GET_FULL_CITY = URL_MOBILE +  "bindCityForAll";
    public static final String API_GET_GST_CODE = URL_MOBILE +  "bindGST";
    public static final String API_GET_CUSTOMER_DETAILS = URL_MOBILE +  "customerFetchForUpdate?";
    public static final String API_ADD_EDIT_CUSTOMER = URL_MOBILE +  "IUDCustomerMaster";
    public static final String API_CHECK_CUSTOMER_BOOKING = URL_MOBILE +  "customerBookingcountcheck?";
    public static final String API_GET_KYC = URL_MOBILE +  "customerDocumentFetch?";
    public static final String API_MARK_ACTION = URL_MOBILE +  "customerAction";
    public static final String API_CUSTOMER_LOG = URL_MOBILE +  "CustomerLog?";
    public static final String API_GET_INVOICE = URL_MOBILE +  "Bind_Billingdetails?";
    public static final String API_GET_PAYMENT = URL_MOBILE +  "GetPaymentDetails?";
    public static final String API_SEND_EMAIL = URL_MOBILE +  "mailSendBill_Mobile";
    public static final String API_SEND_SMS = URL_MOBILE +  "smsSendBill_Mobile";
    public static final String API_GENERATE_BARCODE = URL_MOBILE +  "barcodeGenerator?";
    public static final String API_GET_PENDING_CONSIGNMENT = URL_MOBILE +  "pendingCNBindGrid";
    public static final String API_GET_REASONS = URL_MOBILE +  "pendingCNReasonBind";
    public static final String API_INSERT_PENDING_CONSIGNMENT = URL_MOBILE +  "pendingCNInsert";
    public static final String API_CHECK_PENDING_CONSIGNMENT = URL_MOBILE +  "pendingCNoCheck";
    public static final String API_DELETE_PENDING_CONSIGNMENT = URL_MOBILE +  "PendingCnDelete";
    public static final String API_DELETE_PENDING_CONSIGNMENT_CHECK = URL_MOBILE +  "pendingCnRecordInsertBefore24hours?";
    public static final String API_CUSTOMER_SELECT = URL_MOBILE +  "customerBindForLedger?";
    public static final String API_CUSTOMER_LEDGER_DATA = URL_MOBILE +  "Customerledgerdata";
    public static final String API_GET_FINANCIAL_YEAR = URL_MOBILE +  "financialYear";
    public static final String API_GET_BOOKING_DETAILS = URL_MOBILE +  "cnoteBokkingDeatils";
    public static final String API_GET_ACCOUNTING_DATA = URL_MOBILE +  "InvoiceAccount?";
    public static final String API_GET_ACCOUNTING_PAYMENT = URL_MOBILE +  "getPaymentDetailsById?";
    public static final String API_GET_ACCOUNTING_PAYMENT_LOG = URL_MOBILE +  "paymentLog?";
    public static final String API_SEND_CUSTOMER_INVOICE = URL_MOBILE +  "mailSendCustomerinvoice";

    public static final String API_GET_BRANCH_PINCODE = URL_MOBILE +  "getBranchWisePincode?";
    public static final String API_GET_BRANCH_PINCODE_AREA = URL_MOBILE +  "pinCodewIseArea?";
    public static final String API_GET_BOOKING_IMAGE = URL_MOBILE +  "GetAllShipmentBookingImage";
    public static final String API_GET_SESSION_STATUS = URL_MOBILE +  "GetUserLoginstatus?";
    public static final String API_GET_LOAD_INTIMATION = URL_LOAD +  "BindGrid?";
    public static final String API_CHECK_ISSUED_STATUS = URL_MOBILE +  "CheckIssue?";
    public static final String API_GET_CUSTOMER_ACCOUNTS = URL_MOBILE +  "BindAccountData?";
    public static final String API_GET_CO_COURIER_MASTER_DATA = URL_MOBILE +  "getCoCourierMaster?";
    public static final String API_GET_CO_COURIER_BOOKING_DATA = URL_MOBILE +  "getCoCourierBookingData?";
    public static final String API_ENABLE_DISABLE_CO_COURIER = URL_MOBILE +  "enableDisableCoCourie?";
    public static final String API_SAVE_UPDATE_CO_COURIER_MASTER = URL_MOBILE +  "saveUpdateCoCourierMaster";
    public static final String API_SAVE_UPDATE_CO_COURIER_BOOKING = URL_MOBILE +  "coCourierBookingData";
    public static final String API_GET_CO_COURIER_LIST = URL_MOBILE +  "getCoCourierList";
    public static final String API_GET_CO_COURIER_LINK = URL_MOBILE +  "coCourierTrackUrl?";



    /**
     * MANIFEST_* and TYPE_MANIFEST_* hold the same values 0, 1 and 2, and the other type codes
     * below also start at 0. A code is only meaningful when compared against constants of its own
     * group; 1 is both TYPE_MANIFEST_OUTSTATION and TYPE_DELIVERY.
     */
    public static final int MANIFEST_LOCAL = 0;
    public static final int MANIFEST_OUTSTATION = 1;
    public static final int MANIFEST_PARCEL = 2;

    public static final int TYPE_MANIFEST_LOCAL = 0;
    public static final int TYPE_MANIFEST_OUTSTATION = 1;
    public static final int TYPE_MANIFEST_PARCEL = 2;
    public static final int TYPE_BRANCH = 0;
    public static final int TYPE_DELIVERY = 1;
    public static final int DRS_CREATE_FLAG = 0;
    public static final int DRS_UPDATE_FLAG = 1;
    public static final int TYPE_INBOUND_LOCAL = 0;
    public static final int TYPE_INBOUND_OUTSTATION = 1;
    /**
     * The action words are strings with a leading capital, so any String.equals comparison against
     * them is case-sensitive.
     */
    public static final String UPDATE_DISPATCH_BAG = "Update";
    public static final String INSERT_DISPATCH_BAG = "Insert";

    /**
     * Every value in this block except the save flag is a string, including numbers such as the
     * 0.02 weight and the piece count of 1. The receiver and the address are empty strings.
     */
    public static final int SEND_DRS_FIXED_SAVE_FLAG = 0;
    public static final String SEND_DRS_FIXED_WEIGHT = "0.02";
    /**
     * Built at class initialization from android.os.Build, so it names the running device:
     * manufacturer "M" and model "X1" give "Android Mobile M X1". The inbound and manifest
     * host-name fields below use the identical expression.
     */
    public static final String SEND_DRS_FIXED_HT_NAME = "Android Mobile " + Build.MANUFACTURER + " " + Build.MODEL;
    public static final String SEND_DRS_FIXED_L_TYPE = "ONL";
    public static final String SEND_DRS_FIXED_STATUS = "N";
    public static final String SEND_DRS_FIXED_NO_PCS = "1";
    public static final String SEND_DRS_FIXED_RECEIVER = "";
    public static final String SEND_DRS_FIXED_FORM_TYPE = "DM";
    public static final String SEND_DRS_FIXED_ADDRESS = "";
    public static final String SEND_DRS_FIXED_DELIVER_STATUS = "Out For Delivery";


    /**
     * Inbound values mirror the DRS block, with the same L type, piece count and weight strings,
     * plus an empty remark and an empty login IP address.
     */
    public static final String SEND_INBOUND_FIXED_H_NAME = "Android Mobile " + Build.MANUFACTURER + " " + Build.MODEL;
    public static final String SEND_INBOUND_FIXED_L_TYPE = "ONL";
    public static final String SEND_INBOUND_FIXED_NO_PCS = "1";
    public static final String SEND_INBOUND_FIXED_WEIGHT = "0.02";
    public static final String SEND_INBOUND_FIXED_REMARK = "";
    public static final String SEND_INBOUND_FIXED_LOGIN_IPADDRESS = "";

    public static final String SEND_MANIFEST_FIXED_H_NAME = "Android Mobile " + Build.MANUFACTURER + " " + Build.MODEL;


    /**
     * Delivery states are numeric codes 0 to 2, kept separate from the text status held in
     * SEND_DRS_FIXED_DELIVER_STATUS.
     */
    public static final int CON_OUT_FOR_DELIVERY = 0;
    public static final int DELIVERED = 1;
    public static final int UN_DELIVERED = 2;

    /**
     * Role ids run from 1 to 12 with no gaps, so unlike the type codes above none of them is 0; a
     * value of 0 or above 12 matches no role.
     */
    public static final int SUPER_ADMIN = 1;
    public static final int BRANCH_ADMIN = 2;
    public static final int BRANCH_USER = 3;
    public static final int STOCK_USER = 4;
    public static final int ACCOUNTS_ADMIN = 5;
    public static final int CUSTOMER_CARE_ADMIN = 6;
    public static final int CUSTOMER_CARE_EXECUTIVE = 7;
    public static final int POS_USER = 8;
    public static final int STATE_ADMIN = 9;
    public static final int CITY_ADMIN = 10;
    public static final int CASH_ADMIN = 11;
    public static final int DUE_ADMIN = 12;


    /**
     * Both storage prefixes end in a slash, so an object name can be concatenated directly after
     * them. They do not depend on URL and stay the same in staging and production.
     */
    public static final String ATTACHMENT_LIST_PREFIX = "https://s3-ap-southeast-1.amazonaws.com/scancopyofdrs/";
    public static final String BOOKING_IMG_PREFIX = "https://drsbookingimage.s3-ap-southeast-1.amazonaws.com/";

    /**
     * These switches are compile-time constants. Code guarded by a false value never runs, and
     * flipping one needs a rebuild of every class that reads it.
     */
    public static final boolean SUPER_USER = false;
    public static final boolean IS_SP_TRIP = true;

    public static final int TYPE_CONSIGNMENT_DOCUMENT = 0;
    public static final int TYPE_CONSIGNMENT_PARCEL = 1;
    public static final int TYPE_CONSIGNMENT_SPECIAL = 2;

    public static final boolean showCaptcha = false;
    public static final boolean showDispatch = false;

    /**
     * Begins and ends with a slash so it can sit between a base directory and a file name; it also
     * contains a space.
     */
    public static final String STORAGE_PATH = "/DELIVERY SKYKING/";

    public static final String TRACK_AUTH_KEY = "abcd";

    String Check = "http://203.0.113.10:8899/api/values/DRSCreationTime?refNo=";
    /**
     * Unlike the endpoints above, this is a full literal URL, so neither AppType.IS_DEMO nor the
     * system properties affect it.
     */
    public  static final String API_GET_BRANCH_DETAILS = "http://203.0.113.20:8084/BranchDetails/Values/";

    // Returns the first non-loopback IPv4 address of the device, or an empty string.
    public static String getIPAddress() {
        // Any exception from enumerating interfaces or addresses is swallowed below, such as a
        // SocketException from getNetworkInterfaces. The method then falls through to the empty
        // string.
        try {
            // Collections.list copies each Enumeration into a list so it can be walked with an
            // Iterator. Interfaces and addresses are checked in the order the system reports them,
            // and the first match returns at once, so with several active networks the result
            // depends on that order.
            for (Iterator<NetworkInterface> en = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator(); en.hasNext(); ) {
                NetworkInterface intf = en.next();
                for (Iterator<InetAddress> enumIpAddr = Collections.list(intf.getInetAddresses()).iterator(); enumIpAddr.hasNext(); ) {
                    InetAddress inetAddress = enumIpAddr.next();
                    // Loopback addresses are skipped, so the local-only address is never returned.
                    if (!inetAddress.isLoopbackAddress()) {
                        String ip = inetAddress.getHostAddress();
                        // IPv6 text forms always contain a colon and dotted IPv4 forms never do,
                        // so the colon test tells them apart; "fe80::1" is skipped, while a
                        // four-part dotted address is returned.
                        boolean isIPv4 = ip.indexOf(':') < 0;
                        if (isIPv4)
                            return ip;
                    }
                }
            }
        } catch (Exception ignored) {
        } // exceptions are ignored
        // Reached when no interface has a non-loopback IPv4 address or when enumeration failed;
        // callers get an empty string, never null.
        return "";
    }

}
