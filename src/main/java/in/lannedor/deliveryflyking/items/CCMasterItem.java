/*
 * Holds one record of vendor code, name, address, city and state, contact numbers, email, GSTIN,
 * reference, status, audit fields and a URL. Each value sits behind a plain getter and setter, and
 * toString lists them all. Every setter only assigns, so blank, null or badly formed values are
 * kept as given. Checking them is left to callers, and nothing ties the city or state names to
 * their ids.
 */
package in.lannedor.deliveryflyking.items;

public class CCMasterItem {
    /**
     * Only Id and Status are ints, and both default to 0. No setter limits Status to particular
     * values.
     */
    int Id, Status;
    /**
     * CityId and StateId are strings even though Id is an int. They keep whatever text the caller
     * passes, including leading zeros, and need parsing before any numeric use.
     */
    String VendorCode, Name, Address, CityId, CityName, StateId, StateName;
    /**
     * Phone numbers and Pincode are strings, so leading zeros and characters such as + survive. No
     * format check is applied to these or to EmailId.
     */
    String Pincode, ContactPerson, TelNo1, TelNo2, Mobile, EmailId, GSTIN;
    /**
     * Audit dates and names are plain text. Nothing here stamps CreatedOn or ModifiedOn
     * automatically, so the caller must set them on each create or change.
     */
    String ReferenceNo, CreatedBy, CreatedOn, ModifiedBy, ModifiedOn, URL;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getVendorCode() {
        return VendorCode;
    }

    public void setVendorCode(String vendorCode) {
        VendorCode = vendorCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getTelNo1() {
        return TelNo1;
    }

    public void setTelNo1(String telNo1) {
        TelNo1 = telNo1;
    }

    public String getTelNo2() {
        return TelNo2;
    }

    public void setTelNo2(String telNo2) {
        TelNo2 = telNo2;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getGSTIN() {
        return GSTIN;
    }

    public void setGSTIN(String GSTIN) {
        this.GSTIN = GSTIN;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        ReferenceNo = referenceNo;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getURL() {
        return URL;
    }

    /**
     * this. is required because the parameter shares the field's name. The text is stored
     * unchecked, so null or an empty string is kept as it is.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }

    /**
     * Prints fields in declaration order, except that Status is moved to follow ReferenceNo. Unset
     * strings appear as 'null' and an unset Status as 0.
     */
    @Override
    public String toString() {
        return "CCMasterItem{" +
                "Id=" + Id +
                ", VendorCode='" + VendorCode + '\'' +
                ", Name='" + Name + '\'' +
                ", Address='" + Address + '\'' +
                ", CityId='" + CityId + '\'' +
                ", CityName='" + CityName + '\'' +
                ", StateId='" + StateId + '\'' +
                ", StateName='" + StateName + '\'' +
                ", Pincode='" + Pincode + '\'' +
                ", ContactPerson='" + ContactPerson + '\'' +
                ", TelNo1='" + TelNo1 + '\'' +
                ", TelNo2='" + TelNo2 + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", EmailId='" + EmailId + '\'' +
                ", GSTIN='" + GSTIN + '\'' +
                ", ReferenceNo='" + ReferenceNo + '\'' +
                ", Status=" + Status +
                ", CreatedBy='" + CreatedBy + '\'' +
                ", CreatedOn='" + CreatedOn + '\'' +
                ", ModifiedBy='" + ModifiedBy + '\'' +
                ", ModifiedOn='" + ModifiedOn + '\'' +
                ", URL='" + URL + '\'' +
                '}';
    }
}
