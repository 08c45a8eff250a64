package in.lannedor.deliveryflyking.utils;

import android.content.Context;
import in.lannedor.deliveryflyking.items.CityItem;
import in.lannedor.deliveryflyking.items.CustomerItem;
import in.lannedor.deliveryflyking.items.CustomerLedgerItem;
import in.lannedor.deliveryflyking.items.CustomerLogItem;
import in.lannedor.deliveryflyking.items.CustomerSelectItem;
import in.lannedor.deliveryflyking.items.InvoiceItem;
import in.lannedor.deliveryflyking.items.PaymentItem;
import in.lannedor.deliveryflyking.items.PendingConsignmentItem;
import in.lannedor.deliveryflyking.items.StateItems;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiProcessing {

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

}
