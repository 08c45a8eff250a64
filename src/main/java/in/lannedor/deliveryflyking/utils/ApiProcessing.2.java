/*
 * Converts JSON arrays from the booking-search and accounting endpoints into lists of item
 * objects, and builds the JSON request bodies those endpoints take. The two nested classes share
 * no state, and every method is static. Each parse method walks its array by index, reads a fixed
 * set of keys and trims the strings. Date strings in the server's "yyyy-MM-ddTHH:mm:ss" form are
 * rewritten as "dd-MM-yyyy HH:mm:ss", and some are parsed back into epoch milliseconds. The two
 * request builders turn a list of consignment numbers, or the selected invoices, into one object
 * that wraps an array.
 */
package in.lannedor.deliveryflyking.utils;

import android.content.Context;
import in.lannedor.deliveryflyking.items.AccountItem;
import in.lannedor.deliveryflyking.items.BookingDetailsItem;
import in.lannedor.deliveryflyking.items.PaymentDetailsItem;
import in.lannedor.deliveryflyking.items.PaymentLogItem;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nested accounting and booking-search helpers, which turn API responses into
 * item lists and build request JSON.
 */
public class ApiProcessing {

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

}
