/*
 * Caches a delivery app's data on the device in one SQLite database, and keeps a few settings in a
 * shared-preferences file. The tables hold the login session, the signed-in user, a delivery
 * agent's login and profile picture, customers, branches, pincodes and lookup lists such as
 * agents, areas, companies, cities, states and local and outstation places. Most writers empty a
 * table and refill it from a list, so a table holds only the latest list it was given; readers
 * query the same tables and map rows back into item objects. Many single-value getters read the
 * first row without an empty check, so the matching create or insert method must have stored a row
 * first. Every preference method re-reads the same "AppType.db" file through the shared appType
 * and editor fields.
 */
package in.lannedor.deliveryflyking.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import in.lannedor.deliveryflyking.items.AgentItem;
import in.lannedor.deliveryflyking.items.AreaItem;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.BranchNameItem;
import in.lannedor.deliveryflyking.items.CityItem;
import in.lannedor.deliveryflyking.items.CompanyItem;
import in.lannedor.deliveryflyking.items.CustomerSelectItem;
import in.lannedor.deliveryflyking.items.FromItem;
import in.lannedor.deliveryflyking.items.LoginItem;
import in.lannedor.deliveryflyking.items.NewBranchItem;
import in.lannedor.deliveryflyking.items.PincodeItem;
import in.lannedor.deliveryflyking.items.StateItems;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * As a SQLiteOpenHelper subclass, the framework runs onCreate when the database file is first
 * opened and onUpgrade when DATABASE_VERSION is above the version stored in the file; the database
 * itself is opened lazily on the first getReadableDatabase or getWritableDatabase call.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes the next open run onUpgrade, which drops and rebuilds every table,
     * so all cached rows on the device are lost at that point.
     */
    private static final int DATABASE_VERSION = 17;
    private static final String DATABASE_NAME = "deliverFlyking.db";
    private static final String LOG = "DatabaseHelper";
    /**
     * CheckIsDataAlreadyInDBorNot and Exist write this table name as a literal instead of using
     * the constant, so a rename has to change those two queries as well.
     */
    private static final String TABLE_SESSION = "sesssion";
    private static final String TABLE_USER = "userInfo";
    private static final String TABLE_AREA = "areaInfo";
    private static final String TABLE_AGENT = "agentInfo";
    private static final String TABLE_COMPANY = "companyInfo";
    private static final String TABLE_LOCAL_FROM = "fromLocalInfo";
    private static final String TABLE_OUTSTATION_FROM = "fromOutstationInfo";
    private static final String TABLE_CITY = "cityInfo";
    private static final String TABLE_STATES = "stateInfo";
    private static final String TABLE_BRANCH = "branch";
    private static final String TABLE_PINCODE = "pincode";
    private static final String TABLE_PINCODE_BRANCH = "pincodeBranch";
    private static final String TABLE_BRANCH_NAME = "branchNames";
    private static final String TABLE_DELIVERY_BOY_LOGIN = "deliveryBoyLogin";
    private static final String TABLE_PROFILE_PICTURE = "profilePicture";
    private static final String TABLE_CUSTOMER_DATA = "customerData";
    private static final String TAG = "DatabaseHandler";

    /**
     * onCreate runs these ALTER statements right after creating userInfo, and the columns they add
     * (BRANCH_CODE, COMPANY_ID, CITY_ID, CITY_NAME) exist only through them; createUser writes
     * those columns and getCompanyId, getCityId and getCityName read them back. Rows inserted
     * without a value get the DEFAULT shown.
     */
    private static final String ALTER_TABLE_USER_BCODE = "ALTER TABLE " + TABLE_USER + " ADD COLUMN " + "BRANCH_CODE TEXT DEFAULT ''";
    private static final String ALTER_TABLE_USER_CID = "ALTER TABLE " + TABLE_USER + " ADD COLUMN " + "COMPANY_ID INTEGER DEFAULT 0";
    private static final String ALTER_TABLE_USER_CITYID = "ALTER TABLE " + TABLE_USER + " ADD COLUMN " + "CITY_ID TEXT DEFAULT ''";
    private static final String ALTER_TABLE_USER_CITYNAME = "ALTER TABLE " + TABLE_USER + " ADD COLUMN " + "CITY_NAME TEXT DEFAULT ''";
    private static final String ALTER_TABLE_USER = "ALTER TABLE " + TABLE_USER + " ADD COLUMN " + "USER_TYPE_ID INTEGER DEFAULT 0";
    private static final String CREATE_TABLE_SESSION = "CREATE TABLE " + TABLE_SESSION + "("
            + "id INTEGER,username TEXT,password TEXT)";
    /**
     * userInfo holds the signed-in user's row; createUser deletes all rows before inserting, so
     * the first-row getters below read that one row.
     */
    private static final String CREATE_TABLE_USER = "CREATE TABLE " + TABLE_USER + "("
            + "sid INTEGER,bid INTEGER,aid INTEGER,agentname TEXT,branchname TEXT,userTypeId INTEGER,billingBranchId TEXT,companyname TEXT)";
    private static final String CREATE_TABLE_AREA = "CREATE TABLE " + TABLE_AREA + "("
            + "AREA_ID INTEGER,AREA_NAME TEXT,PIN_CODE TEXT)";
    private static final String CREATE_TABLE_AGENT = "CREATE TABLE " + TABLE_AGENT + "("
            + "AGENT_ID INTEGER,AGENT_NAME TEXT)";
    private static final String CREATE_TABLE_COMPANY = "CREATE TABLE " + TABLE_COMPANY + "("
            + "COMPANY_ID INTEGER,COMPANY_NAME TEXT)";
    private static final String CREATE_TABLE_LOCAL_FROM = "CREATE TABLE " + TABLE_LOCAL_FROM + "("
            + "PLACE_ID INTEGER,PLACE_NAME TEXT)";
    private static final String CREATE_TABLE_OUTSTATION_FROM = "CREATE TABLE " + TABLE_OUTSTATION_FROM + "("
            + "PLACE_ID INTEGER,PLACE_NAME TEXT)";
    private static final String CREATE_TABLE_CITY = "CREATE TABLE " + TABLE_CITY + "("
            + "CITY_ID INTEGER,CITY_NAME TEXT)";
    private static final String CREATE_TABLE_STATES = "CREATE TABLE " + TABLE_STATES + "("
            + "STATE_ID INTEGER,STATE_NAME TEXT)";
    private static final String CREATE_TABLE_BRANCH = "CREATE TABLE " + TABLE_BRANCH + "("
            + "id INTEGER  , Company TEXT,BranchCompanyName TEXT,BranchIncharge TEXT,Address TEXT,CityName TEXT,StateName TEXT,Pin TEXT," +
            "TelNo1 TEXT,TelNo2 TEXT,Mobile TEXT,EMail TEXT,MatchedOutput TEXT,BranchName TEXT)";
    /**
     * Each service kind has a text branch-id column and an INTEGER flag column; insertPincodes
     * writes the flag as 1 for true and 0 for false.
     */
    private static final String CREATE_TABLE_PINCODE = "CREATE TABLE " + TABLE_PINCODE + "("
            + "Pincode TEXT,AreaName TEXT,DistrictName TEXT,StateName TEXT,IsSameDay_BranchId TEXT,SameDay INTEGER," +
            "IsAlternateDay_BranchId TEXT,AlternateDay INTEGER,IsWeeklyOnce_BranchId TEXT," +
            "WeeklyOnce INTEGER,IsWeeklyTwice_BranchId TEXT,WeeklyTwice INTEGER,IsNoService_BranchId TEXT,NoService INTEGER)";
    private static final String CREATE_TABLE_PINCODE_BRANCH = "CREATE TABLE " + TABLE_PINCODE_BRANCH + "("
            + "BRANCH_ID INTEGER,BRANCH_NAME TEXT,BRANCH_ADDRESS TEXT)";
    private static final String CREATE_TABLE_BRANCH_NAME = "CREATE TABLE " + TABLE_BRANCH_NAME + "("
            + "BranchId TEXT,BranchCode TEXT,BranchCompanyName TEXT)";
    /**
     * Rows are appended by insertLoginData and removed only by deleteDeliveryLoginData; the
     * getDelivery getters read just the first row.
     */
    private static final String CREATE_TABLE_DELIVERY_BOY_LOGIN = "CREATE TABLE " + TABLE_DELIVERY_BOY_LOGIN + " ("
            + "BranchId TEXT,Agent_ID TEXT,AgentName TEXT,BranchName TEXT,CompanyName TEXT,UserName TEXT)";
    /**
     * A single BLOB column holding raw image bytes; insertProfilePic appends rows and
     * getDeliveryAgentProfilePic decodes only the first.
     */
    private static final String CREATE_TABLE_PROFILE_PICTURE = "CREATE TABLE " + TABLE_PROFILE_PICTURE + " ("
            + "ProfilePicture BLOB)";
    /**
     * Filled by insertCustomerNameData and read by getCustomerNames and the first-row customer
     * getters; BranchId is INTEGER here although getCustomerBranchId reads it as text.
     */
    private static final String CREATE_TABLE_CUSTOMER_DATA = "CREATE TABLE " + TABLE_CUSTOMER_DATA + " ("
            + "Id INTEGER," +
            "Cust_Code TEXT," +
            "Cust_Name TEXT," +
            "BranchId INTEGER," +
            "BranchCompanyName TEXT," +
            "Cust_Phone_No TEXT," +
            "Cust_Contact_Name TEXT," +
            "Cust_Contact_Mobile TEXT," +
            "Cust_Contact_EmailId TEXT," +
            "Cust_Contact_Password TEXT)";
    public static String serverDate = "";
    public Context context;
    public BasicUtils basicUtils;
    /**
     * Row id of the most recent insert in insertBranchNames or insertCustomerNameData; both return
     * whether it is not -1, the value SQLiteDatabase.insert returns on failure. The field is
     * shared by the two methods and keeps its value between calls.
     */
    public long result;
    /**
     * Handle to the "AppType.db" preferences file, fetched again at the start of every preference
     * method; editor holds the editor opened by the latest setter.
     */
    SharedPreferences appType;
    Context appContext;
    SharedPreferences.Editor editor;

    /**
     * The context kept here is what insertProfilePic uses to open content Uris and what the
     * preference methods use to reach their file, so it must be set before either is called.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        basicUtils = new BasicUtils(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("FALTU", "onCreate: ");
        // All statements share one try block, so if one throws, the ones after it are skipped and
        // the error is only printed, leaving a partly built schema.
        try {
            db.execSQL(CREATE_TABLE_SESSION);
            db.execSQL(CREATE_TABLE_USER);
            db.execSQL(CREATE_TABLE_AREA);
            db.execSQL(CREATE_TABLE_AGENT);
            db.execSQL(CREATE_TABLE_COMPANY);
            db.execSQL(CREATE_TABLE_LOCAL_FROM);
            db.execSQL(CREATE_TABLE_OUTSTATION_FROM);
            db.execSQL(CREATE_TABLE_CITY);
            db.execSQL(CREATE_TABLE_STATES);
            db.execSQL(CREATE_TABLE_BRANCH);
            // These ALTERs must run after CREATE_TABLE_USER, since they add columns to that table;
            // moving them earlier would make them fail and skip every later CREATE.
            db.execSQL(ALTER_TABLE_USER_BCODE);
            db.execSQL(ALTER_TABLE_USER_CID);
            db.execSQL(ALTER_TABLE_USER_CITYID);
            db.execSQL(ALTER_TABLE_USER_CITYNAME);
            db.execSQL(CREATE_TABLE_PINCODE);
            db.execSQL(CREATE_TABLE_PINCODE_BRANCH);
            db.execSQL(CREATE_TABLE_BRANCH_NAME);
            db.execSQL(CREATE_TABLE_DELIVERY_BOY_LOGIN);
            db.execSQL(CREATE_TABLE_PROFILE_PICTURE);
            db.execSQL(CREATE_TABLE_CUSTOMER_DATA);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(LOG, "FROM VERSION:" + oldVersion + "\nTO VERSION: " + newVersion);
        // Drops every table and rebuilds through onCreate, so an upgrade keeps no cached data. The
        // DROP list must name each table onCreate creates: a table that survives makes its CREATE
        // statement throw, which stops the rest of onCreate.
        try {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SESSION);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_AREA);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_AGENT);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMPANY);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCAL_FROM);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_OUTSTATION_FROM);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITY);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATES);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BRANCH);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PINCODE);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PINCODE_BRANCH);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BRANCH_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DELIVERY_BOY_LOGIN);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROFILE_PICTURE);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMER_DATA);
            onCreate(db);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keeps exactly one session row: existing rows are deleted first and the new row's id is fixed
     * at 1, the id that UpdateSession and Exist look rows up by.
     */
    public void createSession(String username, String password) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_SESSION, null, null);
        ContentValues cv = new ContentValues();
        cv.put("id", 1);
        cv.put("username", username);
        cv.put("password", password);
        db.insert(TABLE_SESSION, null, cv);
        db.close();
    }

    /**
     * Replaces the single user row that getBranchId, getUserTypeId, getBillingBranchId,
     * getCompanyId, getCityId, getCityName and getBranchName read back. userTypeId and
     * billingBranchId land in columns from CREATE_TABLE_USER; the branch code, company id and city
     * values land in the ALTER-added columns.
     */
    public void createUser(long bid, String agentname, String branchname, String companyname, String branchCode,
                           int companyId, String cityName, String cityId, int userTypeId, int billingBranchId) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_USER, null, null);
        ContentValues cv = new ContentValues();
        cv.put("bid", bid);
        cv.put("agentname", agentname);
        cv.put("branchname", branchname);
        cv.put("companyname", companyname);
        cv.put("BRANCH_CODE", branchCode);
        cv.put("COMPANY_ID", companyId);
        cv.put("CITY_NAME", cityName);
        cv.put("CITY_ID", cityId);
        cv.put("userTypeId", userTypeId);
        cv.put("billingBranchId", billingBranchId);
        db.insert(TABLE_USER, null, cv);
        db.close();
    }

    /**
     * Replaces the branch table contents. Each row's id is its position in the list, so a list of
     * three branches stores ids 0, 1 and 2 whatever ids the items carry; MatchedOutput is the text
     * that getMatchedTexts searches and getBranchItems matches exactly.
     */
    public void insertBranches(ArrayList<NewBranchItem> arrayList) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_BRANCH, null, null);
        for (int i = 0; i < arrayList.size(); i++) {
            NewBranchItem items = arrayList.get(i);
            ContentValues row = new ContentValues();
            row.put("id", i);
            row.put("Company", items.getCompany());
            row.put("BranchCompanyName", items.getBranchCompanyName());
            row.put("BranchIncharge", items.getBranchIncharge());
            row.put("Address", items.getAddress());
            row.put("CityName", items.getCityName());
            row.put("StateName", items.getStateName());
            row.put("Pin", items.getPin());
            row.put("TelNo1", items.getContact1());
            row.put("TelNo2", items.getContact2());
            row.put("Mobile", items.getMobile());
            row.put("EMail", items.geteMail());
            row.put("BranchName", items.getBranchName());
            row.put("MatchedOutput", items.getMatchedOutput());
            db.insert(TABLE_BRANCH, null, row);
        }
    }

    /**
     * Replaces the pincode-branch rows with the list; getPincodeBranchItems returns them all and
     * getMyBranch filters them by the user's bid.
     */
    public void insertPIncodeBranches(ArrayList<BranchItem> arrayList) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_PINCODE_BRANCH, null, null);
        for (int i = 0; i < arrayList.size(); i++) {
            BranchItem items = arrayList.get(i);
            ContentValues row = new ContentValues();
            row.put("BRANCH_ID", items.getBranchId());
            row.put("BRANCH_NAME", items.getBranchName());
            row.put("BRANCH_ADDRESS", items.getBranchAddress());
            db.insert(TABLE_PINCODE_BRANCH, null, row);
        }
    }

    public void insertPincodes(ArrayList<PincodeItem> arrayList) {
        SQLiteDatabase db = getWritableDatabase();
        // Besides deleting the rows, the table is dropped and recreated, so it has exactly the
        // CREATE_TABLE_PINCODE columns before the inserts, even in a database built with another
        // layout of this table.
        db.delete(TABLE_PINCODE, null, null);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PINCODE);
        db.execSQL(CREATE_TABLE_PINCODE);
        for (int i = 0; i < arrayList.size(); i++) {
            PincodeItem items = arrayList.get(i);
            ContentValues row = new ContentValues();
            row.put("Pincode", items.getPincode());
            row.put("AreaName", items.getAreaName());
            row.put("DistrictName", items.getDistrictName());
            row.put("StateName", items.getStateName());
            row.put("IsSameDay_BranchId", items.getBrSameDay());
            // Booleans from the item become 1 or 0 in the INTEGER flag columns; the same mapping
            // applies to the four flags below.
            row.put("SameDay", (items.isSameDay() ? 1 : 0));
            row.put("IsAlternateDay_BranchId", items.getBrAltDay());
            row.put("AlternateDay", (items.isAltDay() ? 1 : 0));
            row.put("IsWeeklyOnce_BranchId", items.getBrWkOnce());
            row.put("WeeklyOnce", (items.isWkOnce() ? 1 : 0));
            row.put("IsWeeklyTwice_BranchId", items.getBrWkTwice());
            row.put("WeeklyTwice", (items.isWkTwice() ? 1 : 0));
            row.put("IsNoService_BranchId", items.getBrNoService());
            row.put("NoService", (items.isNoService() ? 1 : 0));
            db.insert(TABLE_PINCODE, null, row);
        }
    }

    /**
     * Replaces the branch-name rows and returns whether the last insert got a row id; a failed
     * insert earlier in the loop is overwritten by later ones. With an empty list nothing is
     * inserted and the return reflects whatever result already held, which starts at 0 and so
     * gives true.
     */
    public boolean insertBranchNames(ArrayList<BranchNameItem> arrayList) {
        SQLiteDatabase db = getWritableDatabase();
        String deleteQuery = "delete from " + TABLE_BRANCH_NAME;
        // The raw DELETE empties the table the same way db.delete with no where clause does,
        // before the new rows go in.
        db.execSQL(deleteQuery);

        for (int i = 0; i < arrayList.size(); i++) {
            Log.i(TAG, "BranchName Position = " + i);
            BranchNameItem items = arrayList.get(i);
            ContentValues row = new ContentValues();


            row.put("BranchId", items.getBranchId());
            row.put("BranchCode", items.getBranchCode());
            row.put("BranchCompanyName", items.getBranchCompanyName());
            result = db.insert(TABLE_BRANCH_NAME, null, row);
        }
        db.close();
        return result != -1;
    }

    /**
     * Appends one row without clearing the table first. Since the getDelivery getters read only
     * the first row, a new login's values are not what they return unless deleteDeliveryLoginData
     * ran before this insert.
     */
    public boolean insertLoginData(LoginItem items) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues row = new ContentValues();
        row.put("BranchId", items.getBranchId());
        row.put("Agent_ID", items.getAgent_ID());
        row.put("AgentName", items.getAgentName());
        row.put("BranchName", items.getBranchName());
        row.put("CompanyName", items.getCompanyName());
        row.put("UserName", items.getUserName());
        long result = db.insert(TABLE_DELIVERY_BOY_LOGIN, null, row);

        return result != -1;
    }

    /**
     * Copies the whole content behind the Uri into memory through getBytes and stores it as one
     * BLOB row. Returns false if the Uri cannot be opened or read, otherwise whether the insert
     * returned a row id other than -1.
     */
    public boolean insertProfilePic(Uri uri) {
        SQLiteDatabase db = getWritableDatabase();

        byte[] inputData = null;

        try {
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            try {
                inputData = getBytes(inputStream);
            } finally {
                // The finally block closes the stream whether reading finished or threw, and an
                // IOException from the close itself is handled by the outer catch.
                inputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // The logged size is whole kilobytes by integer division, so 1500 bytes logs as 1 KB and
        // 900 bytes as 0 KB.
        if (inputData != null)
            Log.i(TAG, "insertProfilePic: " + inputData.toString() + " " + "Size : " + inputData.length / 1024 + " KB");

        ContentValues row = new ContentValues();
        row.put("ProfilePicture", inputData);
        // Rows are appended, so older pictures stay until deleteProfilePic runs, and the getter
        // keeps decoding the first stored one.
        long result = db.insert(TABLE_PROFILE_PICTURE, null, row);

        return result != -1;
    }

    /**
     * Replaces the customer rows with the list and returns whether the last insert succeeded,
     * through the shared result field; an empty list returns based on the value left by an earlier
     * call, as in insertBranchNames.
     */
    public boolean insertCustomerNameData(ArrayList<CustomerSelectItem> arrayList) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_CUSTOMER_DATA, null, null);

        for (int i = 0; i < arrayList.size(); i++) {
            CustomerSelectItem items = arrayList.get(i);
            ContentValues row = new ContentValues();
            row.put("Id", items.getId());
            row.put("Cust_Code", items.getCust_Code());
            row.put("Cust_Name", items.getCust_Name());
            row.put("BranchId", items.getBranchId());
            row.put("BranchCompanyName", items.getBranchCompanyName());
            row.put("Cust_Phone_No", items.getCust_Phone_No());
            row.put("Cust_Contact_Name", items.getCust_Contact_Name());
            row.put("Cust_Contact_Mobile", items.getCust_Contact_Mobile());
            row.put("Cust_Contact_EmailId", items.getCust_Contact_EmailId());
            row.put("Cust_Contact_Password", items.getCust_Contact_Password());
            result = db.insert(TABLE_CUSTOMER_DATA, null, row);

        }
        db.close();
        return result != -1;
    }


    /**
     * Reads the id of the first session row. There is no empty check: with no session row
     * moveToFirst fails and the read throws, so a session row must exist, which userExits reports.
     */
    public int getSessionId() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT id FROM " + TABLE_SESSION;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }
        Log.d(LOG, "===> " + c.getInt(c.getColumnIndex("id")));
        int id = c.getInt(c.getColumnIndex("id"));
        c.close();
        db.close();

        return id;
    }

    /**
     * Returns the username of the first session row and has the same precondition as getSessionId:
     * an empty session table makes the read throw.
     */
    public String getSessionUserName() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT username FROM " + TABLE_SESSION;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }
        Log.d(LOG, "===> " + c.getString(c.getColumnIndex("username")));
        String id = c.getString(c.getColumnIndex("username"));
        c.close();
        db.close();

        return id;
    }

    /**
     * Returns the password exactly as createSession or UpdateSession stored it, from the first
     * session row; an empty table makes the read throw.
     */
    public String getSessionPassword() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT password FROM " + TABLE_SESSION;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }
        String id = c.getString(c.getColumnIndex("password"));
        c.close();
        db.close();

        return id;
    }

    /**
     * Unlike most user getters this one copes with an empty table: the read then throws
     * CursorIndexOutOfBoundsException, which is caught, and bid stays 0.
     */
    public long getBranchId() {
        long bid = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT bid FROM " + TABLE_USER;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null && !c.moveToFirst()) {
            c.moveToFirst();
        }
        try {
            Log.d(LOG, "===> " + c.getInt(c.getColumnIndex("bid")));
            bid = c.getLong(c.getColumnIndex("bid"));
        } catch (CursorIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        c.close();
        db.close();
        return bid;
    }

    /**
     * Reads the same bid column as getBranchId but throws on an empty user table and leaves the
     * database open. getMyBranch calls it while building its query and then runs that query on the
     * database it already fetched, which is the helper's one shared object.
     */
    public long getMyBranchId() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT bid FROM " + TABLE_USER;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }
        Log.d(LOG, "===> " + c.getInt(c.getColumnIndex("bid")));
        long bid = c.getLong(c.getColumnIndex("bid"));
        c.close();
        return bid;
    }

    /**
     * Returns userTypeId from the first user row, as createUser stored it; an empty user table
     * makes the read throw.
     */
    public int getUserTypeId() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT userTypeId FROM " + TABLE_USER;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }
        int userTypeId = c.getInt(c.getColumnIndex("userTypeId"));
        c.close();
        db.close();
        return userTypeId;
    }

    /**
     * Returns billingBranchId from the first user row; the column is TEXT but createUser stores an
     * int and getInt converts it back, so 7 returns 7.
     */
    public int getBillingBranchId() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT billingBranchId FROM " + TABLE_USER;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }
        int billingBranchId = c.getInt(c.getColumnIndex("billingBranchId"));
        c.close();
        db.close();
        return billingBranchId;
    }

    /**
     * CITY_ID is a TEXT column filled from createUser's String argument; the log line reads it as
     * an int, while the returned value is the stored text unchanged.
     */
    public String getCityId() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT CITY_ID FROM " + TABLE_USER;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }
        Log.d(LOG, "===> " + c.getInt(c.getColumnIndex("CITY_ID")));
        String cityId = c.getString(c.getColumnIndex("CITY_ID"));
        c.close();
        db.close();
        return cityId;
    }

    /**
     * Returns CITY_NAME from the first user row; an empty user table makes the read throw.
     */
    public String getCityName() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT CITY_NAME FROM " + TABLE_USER;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }
        Log.d(LOG, "===> " + c.getInt(c.getColumnIndex("CITY_NAME")));
        String cityId = c.getString(c.getColumnIndex("CITY_NAME"));
        c.close();
        db.close();
        return cityId;
    }

    /**
     * Reads aid from the first user row; an empty user table makes the read throw.
     */
    public long getAgentId() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT aid FROM " + TABLE_USER;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }
        Log.d(LOG, "===> " + c.getLong(c.getColumnIndex("aid")));
        long id = c.getLong(c.getColumnIndex("aid"));
        c.close();
        db.close();

        return id;
    }

    /**
     * Reads the COMPANY_ID column added by ALTER_TABLE_USER_CID from the first user row; it was
     * set by createUser.
     */
    public int getCompanyId() {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT COMPANY_ID FROM " + TABLE_USER;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }
        Log.d(LOG, "===> " + c.getInt(c.getColumnIndex("COMPANY_ID")));
        int id = c.getInt(c.getColumnIndex("COMPANY_ID"));
        c.close();
        db.close();

        return id;

    }

    /**
     * Returns agentname from the first user row; an empty user table makes the read throw.
     */
    public String getAgentName() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT agentname FROM " + TABLE_USER;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }
        Log.d(LOG, "===> " + c.getString(c.getColumnIndex("agentname")));
        String id = c.getString(c.getColumnIndex("agentname"));
        c.close();
        db.close();

        return id;
    }

    /**
     * Returns the open cursor over every login row; the caller owns it and must close it when
     * done.
     */
    public Cursor getDeliveryLoginData() {
        SQLiteDatabase db = getWritableDatabase();
        return db.rawQuery("select * from " + TABLE_DELIVERY_BOY_LOGIN, null);
    }

    /**
     * Reads BranchId from the first delivery login row as an int; the column is TEXT, and SQLite
     * converts numeric text, so a stored "12" returns 12. An empty table makes the read throw, a
     * case agentUserExits reports.
     */
    public int getDeliveryBranchId() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT BranchId FROM " + TABLE_DELIVERY_BOY_LOGIN;
        Log.i(TAG, "Query BranchId : " + query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }

        int branchId = c.getInt(c.getColumnIndex("BranchId"));
        c.close();
        return branchId;
    }

    /**
     * Same first-row pattern for Agent_ID, a TEXT column read through getInt, so its text must
     * hold a number for the result to be meaningful.
     */
    public int getDeliveryAgentId() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT Agent_ID FROM " + TABLE_DELIVERY_BOY_LOGIN;
        Log.i(TAG, "Query Agent_ID : " + query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }

        int agentId = c.getInt(c.getColumnIndex("Agent_ID"));
        c.close();
        return agentId;
    }

    /**
     * Returns AgentName from the first delivery login row; an empty table makes the read throw.
     */
    public String getDeliveryAgentName() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT AgentName FROM " + TABLE_DELIVERY_BOY_LOGIN;
        Log.i(TAG, "Query AgentName : " + query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }

        String agentName = c.getString(c.getColumnIndex("AgentName"));
        c.close();
        return agentName;
    }

    /**
     * Returns BranchName from the first delivery login row, under the same non-empty precondition
     * as the other getDelivery getters.
     */
    public String getDeliveryBranchName() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT BranchName FROM " + TABLE_DELIVERY_BOY_LOGIN;
        Log.i(TAG, "Query BranchName : " + query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }

        String branchName = c.getString(c.getColumnIndex("BranchName"));
        c.close();
        return branchName;
    }

    /**
     * Returns CompanyName from the first delivery login row, under the same non-empty
     * precondition.
     */
    public String getDeliveryCompanyName() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT CompanyName FROM " + TABLE_DELIVERY_BOY_LOGIN;
        Log.i(TAG, "Query CompanyName : " + query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }

        String companyName = c.getString(c.getColumnIndex("CompanyName"));
        c.close();
        return companyName;
    }

    /**
     * Returns UserName from the first delivery login row, under the same non-empty precondition.
     */
    public String getDeliveryAgentUserName() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT UserName FROM " + TABLE_DELIVERY_BOY_LOGIN;
        Log.i(TAG, "Query UserName : " + query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }

        String userName = c.getString(c.getColumnIndex("UserName"));
        c.close();
        return userName;
    }

    /**
     * Decodes the first stored picture into a Bitmap. Returns null when the table is empty or that
     * row's BLOB is null, and BitmapFactory.decodeByteArray also gives null for bytes it cannot
     * decode as an image.
     */
    public Bitmap getDeliveryAgentProfilePic() {

        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT ProfilePicture FROM " + TABLE_PROFILE_PICTURE;

        Cursor c = db.rawQuery(query, null);

        byte[] imgByte = null;
        if (c != null && c.moveToFirst()) {
            imgByte = c.getBlob(c.getColumnIndex("ProfilePicture"));
        }
        if (c != null)
            c.close();

        if (imgByte != null)
            Log.i(TAG, "getDeliveryAgentProfilePic: " + imgByte.toString() + " " + "Size : " + imgByte.length / 1024 + " KB");
        else
            Log.i(TAG, "getDeliveryAgentProfilePic: " + imgByte + " " + "Size : " + imgByte);

        return imgByte != null ? BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length) : null;

    }

    /**
     * Returns true as soon as at least one customer row exists, false for an empty table; only the
     * first row is examined.
     */
    public boolean isCustomerDataExists() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT Id FROM " + TABLE_CUSTOMER_DATA, null);
        if (c.moveToFirst()) {
            c.close();
            db.close();
            return true;
        } else {
            c.close();
            db.close();
            return false;
        }
    }

    /**
     * Returns Id from the first customer row; an empty customer table makes the read throw, which
     * isCustomerDataExists can rule out.
     */
    public int getCustomerId() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT Id FROM " + TABLE_CUSTOMER_DATA;
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }

        int custId = c.getInt(c.getColumnIndex("Id"));
        c.close();
        return custId;
    }

    /**
     * Returns Cust_Code from the first customer row, under the same non-empty precondition as
     * getCustomerId.
     */
    public String getCustomerCode() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT Cust_Code FROM " + TABLE_CUSTOMER_DATA;
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }

        String custCode = c.getString(c.getColumnIndex("Cust_Code"));
        c.close();
        return custCode;
    }

    /**
     * BranchId is an INTEGER column read here as a String, so a stored 12 comes back as "12".
     */
    public String getCustomerBranchId() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT BranchId FROM " + TABLE_CUSTOMER_DATA;
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }

        String branchId = c.getString(c.getColumnIndex("BranchId"));
        c.close();
        return branchId;
    }

    /**
     * Maps every customer row into a CustomerSelectItem in table order; an empty table gives an
     * empty list because the cursor is already after the last row.
     */
    public ArrayList<CustomerSelectItem> getCustomerNames() {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<CustomerSelectItem> arrayList = new ArrayList<>();
        String query = "SELECT * FROM " + TABLE_CUSTOMER_DATA;
        Cursor c = db.rawQuery(query, null);

        if (c != null)
            c.moveToFirst();
        // The loop stops once moveToNext passes the last row, which makes isAfterLast true.
        while (c != null && !c.isClosed() && !c.isAfterLast()) {
            CustomerSelectItem customerSelectItem = new CustomerSelectItem();
            customerSelectItem.setId(c.getInt(c.getColumnIndex("Id")));
            customerSelectItem.setCust_Code(c.getString(c.getColumnIndex("Cust_Code")));
            customerSelectItem.setCust_Name(c.getString(c.getColumnIndex("Cust_Name")));
            customerSelectItem.setBranchId(c.getInt(c.getColumnIndex("BranchId")));
            customerSelectItem.setBranchCompanyName(c.getString(c.getColumnIndex("BranchCompanyName")));
            customerSelectItem.setCust_Phone_No(c.getString(c.getColumnIndex("Cust_Phone_No")));
            customerSelectItem.setCust_Contact_Name(c.getString(c.getColumnIndex("Cust_Contact_Name")));
            customerSelectItem.setCust_Contact_Mobile(c.getString(c.getColumnIndex("Cust_Contact_Mobile")));
            customerSelectItem.setCust_Contact_EmailId(c.getString(c.getColumnIndex("Cust_Contact_EmailId")));
            customerSelectItem.setCust_Contact_Password(c.getString(c.getColumnIndex("Cust_Contact_Password")));
            arrayList.add(customerSelectItem);
            c.moveToNext();
        }

        c.close();
        db.close();
        return arrayList;
    }

    /**
     * Exact, parameter-bound match on MatchedOutput, so passing a string returned by
     * getMatchedTexts returns every branch row carrying that text; a text no row has gives an
     * empty list.
     */
    public ArrayList<NewBranchItem> getBranchItems(String arg) {

        SQLiteDatabase db = this.getReadableDatabase();

        String query = "SELECT * FROM " + TABLE_BRANCH + " WHERE MatchedOutput = ?";
        Cursor cur = db.rawQuery(query, new String[]{String.valueOf(arg)});
        ArrayList<NewBranchItem> arrayList = new ArrayList<NewBranchItem>();
        cur.moveToFirst();

        while (cur != null && !cur.isClosed() && !cur.isAfterLast()) {
            NewBranchItem branch = new NewBranchItem();
            branch.setId(cur.getInt(cur.getColumnIndex("id")));
            branch.setCompany(cur.getString(cur.getColumnIndex("Company")));
            branch.setBranchCompanyName(cur.getString(cur.getColumnIndex("BranchCompanyName")));
            branch.setBranchIncharge(cur.getString(cur.getColumnIndex("BranchIncharge")));
            branch.setAddress(cur.getString(cur.getColumnIndex("Address")));
            branch.setCityName(cur.getString(cur.getColumnIndex("CityName")));
            branch.setStateName(cur.getString(cur.getColumnIndex("StateName")));
            branch.setPin(cur.getString(cur.getColumnIndex("Pin")));
            branch.setContact1(cur.getString(cur.getColumnIndex("TelNo1")));
            branch.setContact2(cur.getString(cur.getColumnIndex("TelNo2")));
            branch.setMobile(cur.getString(cur.getColumnIndex("Mobile")));
            branch.seteMail(cur.getString(cur.getColumnIndex("EMail")));
            branch.setBranchName(cur.getString(cur.getColumnIndex("BranchName")));
            branch.setMatchedOutput(cur.getString(cur.getColumnIndex("MatchedOutput")));
            arrayList.add(branch);
            cur.moveToNext();
        }

        cur.close();
        return arrayList;
    }

    /**
     * Maps every branch-name row into a BranchNameItem, all three columns as strings, in table
     * order.
     */
    public ArrayList<BranchNameItem> getBranchNames() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_BRANCH_NAME;
        Cursor cur = db.rawQuery(query, null);

        ArrayList<BranchNameItem> arrayList = new ArrayList<>();
        cur.moveToFirst();
        while (cur != null && !cur.isClosed() && !cur.isAfterLast()) {
            BranchNameItem branch = new BranchNameItem();
            branch.setBranchId(cur.getString(cur.getColumnIndex("BranchId")));
            branch.setBranchCode(cur.getString(cur.getColumnIndex("BranchCode")));
            branch.setBranchCompanyName(cur.getString(cur.getColumnIndex("BranchCompanyName")));
            arrayList.add(branch);
            cur.moveToNext();
        }

        cur.close();
        db.close();
        return arrayList;
    }

    /**
     * Maps every pincode-branch row into a BranchItem, with no filter.
     */
    public ArrayList<BranchItem> getPincodeBranchItems() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_PINCODE_BRANCH;
        Cursor cur = db.rawQuery(query, null);
        ArrayList<BranchItem> arrayList = new ArrayList<BranchItem>();
        cur.moveToFirst();

        while (cur != null && !cur.isClosed() && !cur.isAfterLast()) {
            BranchItem branch = new BranchItem();
            branch.setBranchId(cur.getInt(cur.getColumnIndex("BRANCH_ID")));
            branch.setBranchName(cur.getString(cur.getColumnIndex("BRANCH_NAME")));
            branch.setBranchAddress(cur.getString(cur.getColumnIndex("BRANCH_ADDRESS")));
            arrayList.add(branch);
            cur.moveToNext();
        }

        cur.close();
        return arrayList;
    }

    /**
     * Builds its SQL by appending the number from getMyBranchId, so a bid of 42 gives "where
     * BRANCH_ID =42"; an empty user table makes that call throw before the query runs.
     */
    public ArrayList<BranchItem> getMyBranch() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_PINCODE_BRANCH + " where BRANCH_ID =" + getMyBranchId();
        Cursor cur = db.rawQuery(query, null);
        ArrayList<BranchItem> arrayList = new ArrayList<BranchItem>();
        cur.moveToFirst();

        while (cur != null && !cur.isClosed() && !cur.isAfterLast()) {
            BranchItem branch = new BranchItem();
            branch.setBranchId(cur.getInt(cur.getColumnIndex("BRANCH_ID")));
            branch.setBranchName(cur.getString(cur.getColumnIndex("BRANCH_NAME")));
            branch.setBranchAddress(cur.getString(cur.getColumnIndex("BRANCH_ADDRESS")));
            arrayList.add(branch);
            cur.moveToNext();
        }

        cur.close();
        return arrayList;
    }

    /**
     * Substring search: arg "ore" becomes the pattern "%ore%" and matches a MatchedOutput of
     * "Bangalore". SQLite's LIKE ignores case for ASCII letters by default, and a % or _ inside
     * arg also acts as a wildcard. DISTINCT returns each matching text once even when several
     * branch rows share it.
     */
    public ArrayList<String> getMatchedTexts(String arg) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT DISTINCT(MatchedOutput) FROM " + TABLE_BRANCH + " WHERE MatchedOutput like ?";
        Cursor cur = db.rawQuery(query, new String[]{"%" + arg + "%"});
        ArrayList<String> arrayList = new ArrayList<>();
        cur.moveToFirst();
        while (cur != null && !cur.isClosed() && !cur.isAfterLast()) {
            arrayList.add(cur.getString(cur.getColumnIndex("MatchedOutput")));
            cur.moveToNext();
        }

        cur.close();
        return arrayList;
    }

    /**
     * Same substring search over pincodes: "560" matches every stored pincode containing 560, each
     * listed once.
     */
    public ArrayList<String> getPincodeMatchedTexts(String arg) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT DISTINCT(Pincode) FROM " + TABLE_PINCODE + " WHERE Pincode like ?";
        Cursor cur = db.rawQuery(query, new String[]{"%" + arg + "%"});
        ArrayList<String> arrayList = new ArrayList<>();
        cur.moveToFirst();
        while (cur != null && !cur.isClosed() && !cur.isAfterLast()) {
            arrayList.add(cur.getString(cur.getColumnIndex("Pincode")));
            cur.moveToNext();
        }

        return arrayList;
    }


    /**
     * Returns an empty string when the user table has no row, instead of throwing like the other
     * user getters.
     */
    public String getBranchName() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT branchname FROM " + TABLE_USER;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        String branchName = "";
        if (c != null && c.moveToFirst()) {
            Log.d(LOG, "===> " + c.getString(c.getColumnIndex("branchname")));
            branchName = c.getString(c.getColumnIndex("branchname"));
        }
        c.close();
        db.close();
        return branchName;
    }

    /**
     * Returns companyname from the first user row; an empty user table makes the read throw.
     */
    public String getCompanyName() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT companyname FROM " + TABLE_USER;
        Log.d(LOG, query);
        Cursor c = db.rawQuery(query, null);
        // Moving Cursor to the top
        if (c != null) {
            c.moveToFirst();
        }
        Log.d(LOG, "===> " + c.getString(c.getColumnIndex("companyname")));
        String id = c.getString(c.getColumnIndex("companyname"));
        c.close();
        db.close();

        return id;
    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1, appending only the bytes each
     * read filled; a 2500-byte stream is read as 1024, 1024 and 452 bytes and returned as one
     * 2500-byte array.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Empties the session, user, area, agent and customer tables; branch, pincode, branch-name,
     * company, city, state, place, delivery login and picture tables keep their rows.
     */
    public void deleteSession() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SESSION, null, null);
        db.delete(TABLE_USER, null, null);
        db.delete(TABLE_AREA, null, null);
        db.delete(TABLE_AGENT, null, null);
        db.delete(TABLE_CUSTOMER_DATA, null, null);
        db.close();
        Log.d("deleteSession", "id");
    }

    /**
     * Deletes every stored picture, so getDeliveryAgentProfilePic returns null until
     * insertProfilePic runs again.
     */
    public void deleteProfilePic() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_PROFILE_PICTURE, null, null);
    }

    /**
     * Updates the session row whose id equals id, setting all three columns. An update never
     * inserts, so with no matching row nothing changes; the logged number is the row count from
     * the second update call, 1 when the single row from createSession matches.
     */
    public void UpdateSession(int id, String username, String password) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("username", username);
        values.put("password", password);
        // updating row
        String[] args = {String.valueOf(id)};
        db.update(TABLE_SESSION, values, "id=?", args);
        int update = db.update(TABLE_SESSION, values, "id=?", args);
        Log.d(LOG, "update===> " + update);
        if (db != null) {
            db.close();
        }
    }


    /**
     * Tests whether any session row holds fieldValue in the column dbfield. The column name is put
     * inside double quotes with any inner double quote doubled, so it is read as one identifier,
     * and the value is bound as a parameter; ("username", "abc") runs Select * from sesssion where
     * "username" = ? with abc bound.
     */
    public boolean CheckIsDataAlreadyInDBorNot(String dbfield, String fieldValue) {
        SQLiteDatabase sqldb = getReadableDatabase();
        String Query = "Select * from sesssion where \"" + dbfield.replace("\"", "\"\"") + "\" = ?";
        Cursor cursor = sqldb.rawQuery(Query, new String[]{fieldValue});
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }


    /**
     * Counts all branch-name rows and returns false only for an empty table.
     */
    public boolean isBranchNameDataAvailable() {
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_BRANCH_NAME, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            db.close();
            return false;
        } else {
            cursor.close();
            db.close();
            return true;
        }
    }

    /**
     * Returns the username of the session row whose id matches, or an empty string when no row
     * matches, the cursor is null or the query throws.
     */
    public String Exist(String id) {
        String _id = "";
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.query("sesssion", null, "id=?", new String[]{String.valueOf(id)}, null, null, null);
            if (cursor == null) {
                return "";
            } else {
                if (cursor.moveToFirst())
                    _id = cursor.getString(cursor.getColumnIndex("username"));
                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
        return _id;
    }

    /**
     * Returns true when the session table has any row, which is the precondition for getSessionId,
     * getSessionUserName and getSessionPassword.
     */
    public boolean userExits() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT id FROM " + TABLE_SESSION;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return true;
        } else {
            cursor.close();
            db.close();
            return false;
        }
    }

    /**
     * Returns true when the delivery login table has any row, the precondition for the getDelivery
     * getters.
     */
    public boolean agentUserExits() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT Agent_ID FROM " + TABLE_DELIVERY_BOY_LOGIN;
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            cursor.close();
            db.close();
            return true;
        } else {
            cursor.close();
            db.close();
            return false;
        }
    }

    /**
     * Replaces the agent table with one row per item, so the table mirrors the latest list; an
     * empty list leaves it empty. The create methods below follow the same delete-then-insert
     * pattern.
     */
    public void createAgents(ArrayList<AgentItem> arrayList) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "delete from " + TABLE_AGENT;
        db.execSQL(query);
        for (AgentItem item : arrayList) {
            ContentValues row = new ContentValues();
            row.put("AGENT_ID", item.getAgentId());
            row.put("AGENT_NAME", item.getAgentName());
            db.insert(TABLE_AGENT, null, row);
        }
        db.close();
    }

    /**
     * Replaces the area table; each row keeps the area id, name and pincode from its item.
     */
    public void createAreas(ArrayList<AreaItem> arrayList) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "delete from " + TABLE_AREA;
        db.execSQL(query);
        for (AreaItem item : arrayList) {
            ContentValues row = new ContentValues();
            row.put("AREA_ID", item.getAreaId());
            row.put("AREA_NAME", item.getAreaName());
            row.put("PIN_CODE", item.getPinCode());
            db.insert(TABLE_AREA, null, row);
        }
        db.close();
    }

    /**
     * Replaces the company table with the given companies' ids and names.
     */
    public void createCompanies(ArrayList<CompanyItem> arrayList) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "delete from " + TABLE_COMPANY;
        db.execSQL(query);
        for (CompanyItem item : arrayList) {
            ContentValues row = new ContentValues();
            row.put("COMPANY_ID", item.getCompanyId());
            row.put("COMPANY_NAME", item.getCompanyName());
            db.insert(TABLE_COMPANY, null, row);
        }
        db.close();
    }

    /**
     * Replaces the city table and logs the row id of the last insert: -1 if that insert failed, 0
     * when the list was empty.
     */
    public void createCity(ArrayList<CityItem> arrayList) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "delete from " + TABLE_CITY;
        db.execSQL(query);
        long result = 0;
        for (CityItem item : arrayList) {
            ContentValues row = new ContentValues();
            row.put("CITY_ID", item.getCityId());
            row.put("CITY_NAME", item.getCityName());
            result = db.insert(TABLE_CITY, null, row);
        }
        Log.d("CITY_DETAILS", "createCity: " + result);
        db.close();
    }

    /**
     * Replaces the state table with the given states' ids and names.
     */
    public void createStates(ArrayList<StateItems> arrayList) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "delete from " + TABLE_STATES;
        db.execSQL(query);
        for (StateItems item : arrayList) {
            ContentValues row = new ContentValues();
            row.put("STATE_ID", item.getStateId());
            row.put("STATE_NAME", item.getStateName());
            db.insert(TABLE_STATES, null, row);
        }
        db.close();
    }

    /**
     * Replaces the local place table; createOutstationFroms does the same for the outstation table
     * with the same columns.
     */
    public void createLocalFroms(ArrayList<FromItem> arrayList) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "delete from " + TABLE_LOCAL_FROM;
        db.execSQL(query);
        for (FromItem item : arrayList) {
            ContentValues row = new ContentValues();
            row.put("PLACE_ID", item.getPlaceId());
            row.put("PLACE_NAME", item.getPlaceName());
            db.insert(TABLE_LOCAL_FROM, null, row);
        }
        db.close();
    }

    /**
     * Replaces the outstation place table, which getOutstationFroms and getOutstationFromsLike
     * read.
     */
    public void createOutstationFroms(ArrayList<FromItem> arrayList) {
        SQLiteDatabase db = getWritableDatabase();
        String query = "delete from " + TABLE_OUTSTATION_FROM;
        db.execSQL(query);
        for (FromItem item : arrayList) {
            ContentValues row = new ContentValues();
            row.put("PLACE_ID", item.getPlaceId());
            row.put("PLACE_NAME", item.getPlaceName());
            db.insert(TABLE_OUTSTATION_FROM, null, row);
        }
        db.close();
    }

    /**
     * The loop runs while the cursor position is below the row count. On an empty table
     * moveToFirst leaves the position at the count of 0, so no row is read and an empty list is
     * returned; the getters below use the same loop.
     */
    public ArrayList<AgentItem> getAgents() {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_AGENT;
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        ArrayList<AgentItem> arrayList = new ArrayList<>();
        while (c.getPosition() < c.getCount()) {
            AgentItem item = new AgentItem();
            item.setAgentId(c.getInt(c.getColumnIndex("AGENT_ID")));
            item.setAgentName(c.getString(c.getColumnIndex("AGENT_NAME")));
            arrayList.add(item);
            c.moveToNext();
        }
        c.close();
        db.close();
        return arrayList;
    }

    /**
     * Maps every city row into a CityItem in table order, returning an empty list for an empty
     * table.
     */
    public ArrayList<CityItem> getCities() {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_CITY;
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        ArrayList<CityItem> arrayList = new ArrayList<>();
        while (c.getPosition() < c.getCount()) {
            CityItem item = new CityItem();
            item.setCityId(c.getInt(c.getColumnIndex("CITY_ID")));
            item.setCityName(c.getString(c.getColumnIndex("CITY_NAME")));
            arrayList.add(item);
            c.moveToNext();
        }
        c.close();
        db.close();
        Log.d("CITY_DETAILS", "getCities: " + c.getCount());
        return arrayList;
    }

    /**
     * Maps every state row into a StateItems object in table order.
     */
    public ArrayList<StateItems> getStates() {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_STATES;
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        ArrayList<StateItems> arrayList = new ArrayList<>();
        while (c.getPosition() < c.getCount()) {
            StateItems items = new StateItems();
            items.setStateId(c.getInt(c.getColumnIndex("STATE_ID")));
            items.setStateName(c.getString(c.getColumnIndex("STATE_NAME")));
            arrayList.add(items);
            c.moveToNext();
        }
        c.close();
        db.close();
        Log.d("CITY_DETAILS", "getCities: " + c.getCount());
        return arrayList;
    }

    /**
     * Maps every area row, including its pincode text, into an AreaItem.
     */
    public ArrayList<AreaItem> getAreas() {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_AREA;
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        ArrayList<AreaItem> arrayList = new ArrayList<>();
        while (c.getPosition() < c.getCount()) {
            AreaItem item = new AreaItem();
            item.setAreaId(c.getInt(c.getColumnIndex("AREA_ID")));
            item.setAreaName(c.getString(c.getColumnIndex("AREA_NAME")));
            item.setPinCode(c.getString(c.getColumnIndex("PIN_CODE")));
            arrayList.add(item);
            c.moveToNext();
        }
        c.close();
        db.close();
        return arrayList;
    }

    /**
     * Maps every company row into a CompanyItem with its id and name.
     */
    public ArrayList<CompanyItem> getCompanies() {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_COMPANY;
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        ArrayList<CompanyItem> arrayList = new ArrayList<>();
        while (c.getPosition() < c.getCount()) {
            CompanyItem item = new CompanyItem();
            item.setCompanyId(c.getInt(c.getColumnIndex("COMPANY_ID")));
            item.setCompanyName(c.getString(c.getColumnIndex("COMPANY_NAME")));
            arrayList.add(item);
            c.moveToNext();
        }
        c.close();
        db.close();
        return arrayList;
    }

    /**
     * Maps every local place row into a FromItem; it closes the cursor but not the database.
     */
    public ArrayList<FromItem> getLocalFroms() {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_LOCAL_FROM;
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        ArrayList<FromItem> arrayList = new ArrayList<>();
        while (c.getPosition() < c.getCount()) {
            FromItem item = new FromItem();
            item.setPlaceId(c.getInt(c.getColumnIndex("PLACE_ID")));
            item.setPlaceName(c.getString(c.getColumnIndex("PLACE_NAME")));
            arrayList.add(item);
            c.moveToNext();
        }
        c.close();
        return arrayList;
    }

    /**
     * Maps every outstation place row into a FromItem.
     */
    public ArrayList<FromItem> getOutstationFroms() {
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_OUTSTATION_FROM;
        Cursor c = db.rawQuery(query, null);
        c.moveToFirst();
        ArrayList<FromItem> arrayList = new ArrayList<>();
        while (c.getPosition() < c.getCount()) {
            FromItem item = new FromItem();
            item.setPlaceId(c.getInt(c.getColumnIndex("PLACE_ID")));
            item.setPlaceName(c.getString(c.getColumnIndex("PLACE_NAME")));
            arrayList.add(item);
            c.moveToNext();
        }
        c.close();
        db.close();
        return arrayList;
    }

    /**
     * Prefix search: "Ko" becomes "Ko%", matching place names that start with Ko, ignoring ASCII
     * case as SQLite's LIKE does by default.
     */
    public ArrayList<FromItem> getLocalFromsLike(String str) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_LOCAL_FROM + " WHERE PLACE_NAME LIKE ?";
        Cursor c = db.rawQuery(query, new String[]{str + "%"});
        c.moveToFirst();
        ArrayList<FromItem> arrayList = new ArrayList<>();
        while (c.getPosition() < c.getCount()) {
            FromItem item = new FromItem();
            item.setPlaceId(c.getInt(c.getColumnIndex("PLACE_ID")));
            item.setPlaceName(c.getString(c.getColumnIndex("PLACE_NAME")));
            arrayList.add(item);
            c.moveToNext();
        }
        c.close();
        db.close();
        return arrayList;
    }

    /**
     * Same prefix search on the outstation place table.
     */
    public ArrayList<FromItem> getOutstationFromsLike(String str) {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_OUTSTATION_FROM + " WHERE PLACE_NAME LIKE ?";
        Cursor c = db.rawQuery(query, new String[]{str + "%"});
        c.moveToFirst();
        ArrayList<FromItem> arrayList = new ArrayList<>();
        while (c.getPosition() < c.getCount()) {
            FromItem item = new FromItem();
            item.setPlaceId(c.getInt(c.getColumnIndex("PLACE_ID")));
            item.setPlaceName(c.getString(c.getColumnIndex("PLACE_NAME")));
            arrayList.add(item);
            c.moveToNext();
        }
        c.close();
        db.close();
        return arrayList;
    }

    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Empties only the agent, company and local place tables; every other table keeps its rows.
     */
    public void clearData() {
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "delete from " + TABLE_AGENT;
        db.execSQL(query);
        query = "delete from " + TABLE_COMPANY;
        db.execSQL(query);
        query = "delete from " + TABLE_LOCAL_FROM;
        db.execSQL(query);
    }

    /**
     * Empties only the outstation place table, which createOutstationFroms refills.
     */
    public void clearOutStationInboundLocations() {
        SQLiteDatabase db = getWritableDatabase();
        String query = "delete from " + TABLE_OUTSTATION_FROM;
        db.execSQL(query);
    }

    /**
     * Removes every delivery login row and, through deleteProfilePic, every stored picture, so
     * agentUserExits then returns false and the picture getter returns null.
     */
    public void deleteDeliveryLoginData() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_DELIVERY_BOY_LOGIN, null, null);
        deleteProfilePic();
    }
    /**
     * Each setter writes one key with commit, which saves to disk before returning; the boolean
     * commit returns is not checked.
     */
    public void setAppType(String appType) {
        this.appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        editor = this.appType.edit();
        editor.putString("type", appType);
        editor.commit();
    }

    /**
     * Returns true only when the stored type equals "staging" ignoring case; when nothing was
     * stored the fallback "Error" gives false.
     */
    public boolean getAppType() {
        appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        String typeName = appType.getString("type", "Error");
        if (typeName.equalsIgnoreCase("staging")) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Stores the user kind under the key "user", which getAppUser compares against "normal".
     */
    public void setAppUser(String appUser) {
        this.appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        editor = this.appType.edit();
        editor.putString("user", appUser);
        editor.commit();
    }

    /**
     * Returns false only for "normal" ignoring case; any other value, including the fallback
     * "Error" when nothing was stored, gives true.
     */
    public boolean getAppUser() {
        appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        String user = appType.getString("user", "Error");
        if (user.equalsIgnoreCase("normal")) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Stores the count under the key "length" as an int, which getOutstationInboundLocationLength
     * reads back.
     */
    public void setOutstationInboundLocationLength(int length) {
        this.appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        editor = this.appType.edit();
        editor.putInt("length", length);
        editor.commit();
    }

    /**
     * Returns -1 when nothing was stored, which keeps "never set" apart from a stored 0.
     */
    public int getOutstationInboundLocationLength() {
        appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        return appType.getInt("length", -1);
    }

    /**
     * The text must use the dd/MM/yyyy HH:mm:ss pattern, because
     * isOneDayPassedAfterExceededSMSLimit parses it with that pattern and treats text it cannot
     * parse as false.
     */
    public void setDateOfExceededSMSLimit(String dateTime) {
        this.appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        editor = this.appType.edit();
        editor.putString("datetime", dateTime);
        editor.commit();
        Log.i(TAG, "LIMIT TIME SET: " + dateTime);
    }

    /**
     * Returns true when nothing is stored, true when the current time is at or after the stored
     * time, and false when it is still before it or the stored text fails to parse. A stored time
     * one hour ahead of now gives false; one second behind gives true.
     */
    public boolean isOneDayPassedAfterExceededSMSLimit() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
        // Now is formatted and parsed back with the same pattern, dropping milliseconds, so a
        // stored time equal to now to the second compares as 0 and counts as passed.
        String current = sdf.format(Calendar.getInstance().getTime());
        appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        String prev = appType.getString("datetime", "");
        boolean returnValue;
        if (!prev.trim().equalsIgnoreCase("")) {
            try {
                Date date = sdf.parse(current);
                Date prevDate = sdf.parse(prev);
                long l = date.compareTo(prevDate);
                Log.i(TAG, "isOneDayPassedAfterExceededSMSLimit : " + l);
                if (l >= 0) {
                    returnValue = true;
                } else {
                    returnValue = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                returnValue = false;
            }
        } else {
            returnValue = true;
        }
        Log.i(TAG, "LIMIT TIME GET: " + prev);
        return returnValue;
    }

    /**
     * Stores the time in the dd/MM/yyyy HH:mm:ss pattern that getSMSResendAvailableDuration
     * parses.
     */
    public void setSMSResendAvailableDuration(String resendTime) {
        this.appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        editor = this.appType.edit();
        editor.putString("resendTime", resendTime);
        editor.commit();
    }

    /**
     * Returns the stored time minus now in milliseconds, both cut to whole seconds: a stored time
     * 90 seconds ahead gives 90000, a past time gives a negative number, and an empty or
     * unparsable value gives 0 because parse throws and diff stays at its initial value.
     */
    public long getSMSResendAvailableDuration() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH);
        String current = sdf.format(Calendar.getInstance().getTime());
        appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        String fromResendTime = appType.getString("resendTime", "");
        long diff = 0;
        try {
            Date fromDate = sdf.parse(fromResendTime);
            Date currentDate = sdf.parse(current);
            diff = fromDate.getTime() - currentDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Stores the number under "smsMobileNumber"; getMobileNumber returns an empty string when none
     * was set.
     */
    public void setMobileNumber(String number) {
        this.appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        editor = this.appType.edit();
        editor.putString("smsMobileNumber", number);
        editor.commit();
    }

    public String getMobileNumber() {
        appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        return appType.getString("smsMobileNumber", "");

    }

    /**
     * Stores the value under "keyValue"; getKeyValue returns an empty string when none was set.
     */
    public void setKeyValue(String keyValue) {
        this.appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        editor = this.appType.edit();
        editor.putString("keyValue", keyValue);
        editor.commit();
    }

    public String getKeyValue() {
        appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        return appType.getString("keyValue", "");
    }

    /**
     * Stores the limit as text under "Limit"; getLimit returns an empty string when none was set.
     */
    public void setLimit(String limit) {
        this.appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        editor = this.appType.edit();
        editor.putString("Limit", limit);
        editor.commit();
    }

    public String getLimit() {
        appType = context.getSharedPreferences("AppType.db", Context.MODE_PRIVATE);
        return appType.getString("Limit", "");
    }
}
