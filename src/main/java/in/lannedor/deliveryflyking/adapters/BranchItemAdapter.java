/*
 * Shows each branch as a card with its incharge, branch name, address, pin, city and state, email
 * and phone numbers. Rows whose value is empty are hidden. Each card's buttons dial a number,
 * share the details as plain text, or save the branch into the device contacts or share it from
 * there. addContactToPhone builds one batch of contact inserts tied to a single new raw contact.
 * It then scans the device's phone entries for the branch's number to decide whether that batch is
 * applied. In share mode it goes on to send the matched or newly saved contact as a vCard. All
 * contact reads and writes go through the ContentResolver, so they need the contacts read and
 * write permissions.
 */
package in.lannedor.deliveryflyking.adapters;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.items.BranchItem;
import in.lannedor.deliveryflyking.items.NewBranchItem;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import java.util.ArrayList;

public class BranchItemAdapter extends ArrayAdapter<NewBranchItem> {


    public static final String TAG = "BranchItemAdapter";
    BranchItem branchItem;
    /**
     * The same list object handed to the superclass; every count and lookup reads it directly.
     */
    private ArrayList<NewBranchItem> liList2;
    private Context context;
    /**
     * Used for dialing, email validation and custom alerts.
     */
    BasicUtils basicUtils;

    public BranchItemAdapter(ArrayList<NewBranchItem> l, Context context) {
        // The layout id given to the superclass is not used for rows, because getView inflates
        // item_branch itself.
        super(context, R.layout.r_activity_consignment_track, l);
        this.liList2 = l;
        this.context = context;
        basicUtils = new BasicUtils(context);
        Log.d(TAG, "BranchItemAdapter: "+l.toString());
    }

    private class ViewHolder {
        public TextView tvIncharge,tvState,tvAddress,tvPincode,tvBranchName;
        public TextView tvEmail,tvContact1,tvContact2,tvMobile;
        public LinearLayout llEmail,llContact1, llContact2, llMobile;
        RelativeLayout relContact1,relContact2,relMobile;
        ImageView ivAddContact,ivShareContact,ivShareBranchContact;
        LinearLayout container;
    }

    @Override
    public int getCount() {
        return liList2.size();
    }

    @Override
    public NewBranchItem getItem(int position) {
        return liList2.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's hashCode rather than its position.
        return liList2.get(position).hashCode();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new holder is made for fresh rows, and a recycled row's tag replaces it. Every view
        // below is looked up again on each call, so the holder is refilled either way.
        ViewHolder holder = new ViewHolder();
        final NewBranchItem branch = liList2.get(position);
        if (convertView == null) {


            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the root takes no layout params from the list.
            convertView = inflater.inflate(R.layout.item_branch, null);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        convertView.setTag(holder);


        holder.tvIncharge = ((TextView) convertView.findViewById(R.id.tvIncharge));
        holder.ivAddContact = ((ImageView) convertView.findViewById(R.id.ivAddContact));
        holder.ivShareBranchContact = ((ImageView) convertView.findViewById(R.id.ivShareBranchContact));
        holder.ivShareContact = ((ImageView) convertView.findViewById(R.id.ivShareContact));
        holder.tvState = ((TextView) convertView.findViewById(R.id.tvState));
        holder.tvAddress = ((TextView) convertView.findViewById(R.id.tvAddress));
        holder.tvPincode = ((TextView) convertView.findViewById(R.id.tvPincode));
        holder.tvEmail = ((TextView) convertView.findViewById(R.id.tvEmail));
        holder.tvContact1 = ((TextView) convertView.findViewById(R.id.tvContact1));
        holder.tvContact2 = ((TextView) convertView.findViewById(R.id.tvContact2));
        holder.tvMobile = ((TextView) convertView.findViewById(R.id.tvMobile));
        holder.tvBranchName = ((TextView) convertView.findViewById(R.id.tvBranchName));
        holder.llEmail = ((LinearLayout) convertView.findViewById(R.id.llEmail));
        holder.llContact1 = ((LinearLayout) convertView.findViewById(R.id.llContact1));
        holder.llContact2 = ((LinearLayout) convertView.findViewById(R.id.llContact2));
        holder.relContact1 = ((RelativeLayout) convertView.findViewById(R.id.relContact1));
        holder.relContact2 = ((RelativeLayout) convertView.findViewById(R.id.relContact2));
        holder.relMobile = ((RelativeLayout) convertView.findViewById(R.id.relMobile));
        holder.llMobile = ((LinearLayout) convertView.findViewById(R.id.llMobile));
        // This id is resolved from the info.androidhive.barcode resource class, not the app's own
        // R.
        holder.container = ((LinearLayout) convertView.findViewById(info.androidhive.barcode.R.id.container));
        holder.tvIncharge.setText(branch.getBranchIncharge());
        holder.tvAddress.setText(branch.getAddress());
        // Only the pin passes through getNullChecked; the other fields are shown exactly as
        // returned.
        holder.tvPincode.setText(BasicUtils.getNullChecked(branch.getPin()));

        holder.tvEmail.setText(branch.geteMail());
        holder.tvContact1.setText(branch.getContact1());
        holder.tvContact2.setText(branch.getContact2());
        holder.tvMobile.setText(branch.getMobile());
        holder.tvBranchName.setText(branch.getBranchName());
        // Shows the city and state as "City : State", for example "Pune : Maharashtra".
        holder.tvState.setText(branch.getCityName()+" : "+branch.getStateName());


        //hide visibility if empty
        if (BasicUtils.isStringNull(branch.geteMail())) {
            // Visibility is set in both cases because a recycled row keeps whatever visibility the
            // previous branch left on it.
            holder.llEmail.setVisibility(View.GONE);
        } else {
            holder.llEmail.setVisibility(View.VISIBLE);
        }

        if (BasicUtils.isStringNull(branch.getContact1())) {
            holder.llContact1.setVisibility(View.GONE);
        } else {
            holder.llContact1.setVisibility(View.VISIBLE);
        }

        if (BasicUtils.isStringNull(branch.getContact2())) {
            holder.llContact2.setVisibility(View.GONE);
        } else {
            holder.llContact2.setVisibility(View.VISIBLE);
        }


        // Hiding the mobile row does not remove the call listener set on relMobile below.
        if (BasicUtils.isStringNull(branch.getMobile())) {
            holder.llMobile.setVisibility(View.GONE);
        } else {
            holder.llMobile.setVisibility(View.VISIBLE);
        }

        holder.ivAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adds a pin suffix only when a pin exists. For example, address "12 MG Road" with
                // pin "411001" gives "12 MG Road Pincode - 411001"; with no pin, the address is
                // used alone.
                String pincode=" Pincode - ",add="";
                pincode = BasicUtils.isStringNull(branch.getPin())?"":pincode+branch.getPin();
                add=branch.getAddress()+pincode ;

                Log.i(TAG, "onClickssss: "+branch.getPin()+" Add = "+add);
                // false means save mode: the branch is inserted only if no phone entry already has
                // its number.
                addContactToPhone(branch.getBranchIncharge(),branch.getContact1(),branch.getContact2(),branch.geteMail(),branch.getBranchName(),branch.getCompany(),add,false);
            }
        });

        holder.ivShareBranchContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBodyText = branch.getBranchIncharge()+" Branch Contact Details";
                // When contact2 is blank after trimming, the text carries only contact1. Otherwise
                // it lists both numbers, with the address placed before them.
                if(branch.getContact2().trim().length() == 0){
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, branch.getBranchIncharge()+"\n"+branch.getBranchName()+"\n\n"+  "Contact : " + branch.getContact1() + "\n\nAddress : " + branch.getAddress()+"\n\nCheck Out Our Website \nhttps://www.company.example");
                }
                else{
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, branch.getBranchIncharge()+"\n"+branch.getBranchName()+"\n\n"+ "Address : " + branch.getAddress() +"\n\nContact 1 : "+ branch.getContact1() +"\nContact 2 : "+branch.getContact2()+"\n\nCheck Out Our Website \nhttps://www.company.example");
                }

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBodyText);
                String tit="Share Contact Using :-";
                sharingIntent.putExtra(sharingIntent.CATEGORY_APP_CONTACTS, "0000000000");
                // The chooser lets the user pick which app receives the text.
                context.startActivity(Intent.createChooser(sharingIntent, tit));


                // This scan only logs each phone entry; it does not change what was shared.
                Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                Log.i(TAG, "Contacts Quantity : "+phones.getCount());
                if (phones.getCount() > 0) {
                    while (phones.moveToNext()) {
                        String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String idNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        Log.i(TAG, "Contacts Info : Name = "+name+" Number = "+phoneNumber+" Id = "+idNo);
                    }
                }
                phones.close();


            }
        });





        holder.ivShareContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pincode=" Pincode - ",add="";
                pincode = BasicUtils.isStringNull(branch.getPin())?"":pincode+branch.getPin();
                add=branch.getAddress()+pincode ;

                Log.i(TAG, "onClickssss: "+branch.getPin()+" Add = "+add);
                // true means share mode: the branch is saved first if needed, then sent as a
                // vCard.
                addContactToPhone(branch.getBranchIncharge(),branch.getContact1(),branch.getContact2(),branch.geteMail(),branch.getBranchName(),branch.getCompany(),add,true);
            }
        });

        holder.relContact1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialing is left to BasicUtils.placeCallToN with the raw stored number.
                basicUtils.placeCallToN(branch.getContact1());
            }
        });

        holder.relContact2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basicUtils.placeCallToN(branch.getContact2());

            }
        });


        holder.relMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                basicUtils.placeCallToN(branch.getMobile());

            }
        });



        Log.d(TAG, "getView: "+position+" item "+liList2.get(position));

        return convertView;
    }



    /**
     * Builds the insert batch, then looks for an existing phone entry whose number equals
     * contact1, or contact2 when contact1 is an empty string. In save mode, a match gives an
     * "already exists" toast; otherwise the batch is applied. In share mode, a match is shared at
     * once. With no match, the batch is applied, the contacts are scanned again, and the new
     * contact is shared. Any exception ends in a generic error toast.
     */
    private void addContactToPhone(String incharge,String contact1,String contact2,String eMail,String tvBranchName,String company,String add,boolean isShare){



        // Keeps the incoming numbers for the matching steps below.
        String contact1Copy=contact1,contact2Copy=contact2;

        ArrayList<ContentProviderOperation> contactProviderOperations = new ArrayList<>();
        // This raw-contact insert must stay at index 0, because every data row below uses back
        // reference 0 to get its raw contact id.
        contactProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                .build());

        // Each data row is added only when its value is non-null; empty strings still pass these
        // checks.
        if (incharge != null){
            contactProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,incharge)
                    .build());
        }

        // contact1 is stored with the mobile type and contact2 with the home type.
        if (contact1 != null){
            //TYPE_MOBILE
            contactProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,contact1)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());
        }


        if (contact2 != null){
            contactProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID,0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER,contact2)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,ContactsContract.CommonDataKinds.Phone.TYPE_HOME)
                    .build());
        }


        // An email row is added only if validateEmail accepts the address.
        if (eMail != null && basicUtils.validateEmail(eMail)){
            contactProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID,0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.DATA,eMail)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE,ContactsContract.CommonDataKinds.Email.TYPE_WORK)
                    .build());
        }




        // Both callers build add by string concatenation, which never yields null, so this row is
        // always added for them.
        if (add != null){
            contactProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredPostal.RAW_CONTACT_ID,0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,add)
                    .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE,ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK)
                    .build());
        }


        // The branch name goes into the organization's company field and the company value into
        // its title field.
        if(!tvBranchName.equals("")) {
            contactProviderOperations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Organization.COMPANY, tvBranchName)
                    .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                    .withValue(ContactsContract.CommonDataKinds.Organization.TITLE, company)
                    .withValue(ContactsContract.CommonDataKinds.Organization.TYPE, ContactsContract.CommonDataKinds.Organization.TYPE_WORK)
                    .build());
        }




        try {
            String name,phoneNumber,idNo;
            if(isShare) {


                Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                Log.i(TAG, "Contacts Quantity : "+phones.getCount());
                name="";phoneNumber="";idNo="";
                if (phones.getCount() > 0) {
                    boolean found = false;
                    while (phones.moveToNext()) {
                        name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        idNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        Log.i(TAG, "Contacts Info : Name = "+name+" Number = "+phoneNumber+" Id = "+idNo);
                        // Numbers are compared as whole strings, ignoring case only. For example,
                        // with contact1 "" and contact2 "9876543210", only an entry stored exactly
                        // as "9876543210" matches. "98765 43210" would not match.
                        if(phoneNumber.equalsIgnoreCase(contact1.equalsIgnoreCase("")?contact2Copy:contact1Copy) && !phoneNumber.equalsIgnoreCase("")){
                            Log.i(TAG, "Contactss Selected : Name = "+name+" Number = "+phoneNumber+" Id = "+idNo);
                            found = true;
                            break;
                        }
                    }
                    // no matching contact means it still has to be saved
                    if (!found) {
                        // Without this reset, idNo would keep the last scanned row's id, and the
                        // branch would be treated as already saved.
                        idNo = "";
                    }
                }
                // An empty id means nothing matched or there were no phone entries, so the branch
                // is inserted before sharing.
                if(idNo.equalsIgnoreCase("")) {
                    context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, contactProviderOperations);
                    phones.close();
                    // The contacts are queried again after the insert so that the new contact's id
                    // can be found.
                    phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                    name="";phoneNumber="";idNo="";
                    boolean found = false;
                    while (phones.moveToNext()) {
                        name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        idNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        Log.i(TAG, "Contacts Info Saved : Name = "+name+" Number = "+phoneNumber+" Id = "+idNo);
                        if(phoneNumber.equalsIgnoreCase(contact1.equalsIgnoreCase("")?contact2Copy:contact1Copy) && !phoneNumber.equalsIgnoreCase("")){
                            Log.i(TAG, "Contactss Selected : Name = "+name+" Number = "+phoneNumber+" Id = "+idNo);
                            found = true;
                            break;
                        }
                    }
                    // If no entry matches even after the insert, the method returns without
                    // sharing and without any message.
                    if (!found) {
                        phones.close();
                        return;
                    }
                    // After a match, idNo holds that row's contact id, so this alert shows only
                    // when the stored id itself is empty.
                    if(idNo.equalsIgnoreCase("")) {
                        basicUtils.showCustomAlert("Branch has no contact number to share!");
                    } else {
                        Log.i(TAG, "Contactss Sending : Name = "+name+" Number = "+phoneNumber+" Id = "+idNo);
                        // Looks up the contact's lookup key by its id, because the vCard URI is
                        // built from that key and not from the id.
                        Cursor mCur = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts.LOOKUP_KEY}, "_id = ?", new String[]{idNo}, null);
                        if (mCur.moveToFirst()) {
                            String lookupKey = mCur.getString(0);
                            // Appending the lookup key to CONTENT_VCARD_URI gives a stream
                            // containing that contact's vCard.
                            Uri mContactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("text/x-vcard");
                            share.putExtra(Intent.EXTRA_STREAM, mContactUri);
                            share.putExtra(Intent.EXTRA_SUBJECT, name);
                            context.startActivity(share);
                            mCur.close();
                        }
                    }
                    phones.close();
                } else {
                    // A match was found before any insert, so nothing is saved; the existing
                    // contact is shared instead.
                    Log.i(TAG, "Contactss Sending : Name = "+name+" Number = "+phoneNumber+" Id = "+idNo);
                    Cursor mCur = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts.LOOKUP_KEY}, "_id = ?", new String[]{idNo}, null);
                    if (mCur.moveToFirst()) {
                        String lookupKey = mCur.getString(0);
                        Uri mContactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_VCARD_URI, lookupKey);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/x-vcard");
                        share.putExtra(Intent.EXTRA_STREAM, mContactUri);
                        share.putExtra(Intent.EXTRA_SUBJECT, name);
                        context.startActivity(share);
                        phones.close();
                        mCur.close();
                    }
                }
            } else {

                // Save mode uses the same scan and matching rule as share mode.
                Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                Log.i(TAG, "Contacts Quantity : " + phones.getCount());
                name = "";
                phoneNumber = "";
                idNo = "";
                if (phones.getCount() > 0) {
                    boolean found = false;
                    while (phones.moveToNext()) {
                        name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        idNo = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        Log.i(TAG, "Contacts Info : Name = "+name+" Number = "+phoneNumber+" Id = "+idNo);
                        if(phoneNumber.equalsIgnoreCase(contact1.equalsIgnoreCase("")?contact2Copy:contact1Copy) && !phoneNumber.equalsIgnoreCase("")){
                            Log.i(TAG, "Contactss Selected : Name = "+name+" Number = "+phoneNumber+" Id = "+idNo);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        idNo = "";
                    }
                }
                phones.close();
                // A non-empty id means the number is already stored, so the batch is not applied.
                if(!idNo.equalsIgnoreCase("")) {
                    Toast.makeText(context, "Contact already exists in your contacts!", Toast.LENGTH_SHORT).show();
                } else {
                    context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, contactProviderOperations);
                    Toast.makeText(context, "Added to your contacts!", Toast.LENGTH_SHORT).show();
                }

            }


        } catch (Exception e) {
            // Provider errors, missing permissions and null cursors all land here and produce the
            // same generic toast.
            e.printStackTrace();
            Log.e(TAG, "addContactToPhone: Error = "+e.toString() );
            Toast.makeText(context, "Something went wrong!", Toast.LENGTH_SHORT).show();


        }

    }


}
