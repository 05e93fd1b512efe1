/*
 * Holds an address-book response made of a message, an int status and a data object wrapping one
 * user-express record. That record stores numbered groups of phone, name, address and used-address
 * strings. Accessors store and return values unchanged, but their names differ in wording or
 * letter case from the fields they reach.
 */
package com.cynerel.zhangyiyan.zhangyiyan.bean;

public class UserExpressBean {

    /**
     * Null until setMessage is called.
     */
    private String message;

    /**
     * Null until setData is called, so getData().getUserexpressaddr() throws NullPointerException
     * unless both levels were set first.
     */
    private DataEntity data;
    private int status;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class DataEntity {

        /**
         * Reached only through setUserexpressaddr and getUserexpressaddr. Tools that go by
         * accessor names see a property called userexpressaddr, while tools that read fields
         * directly see mbuseraddress.
         */
        private UserExpressEntity mbuseraddress;

        public void setUserexpressaddr(UserExpressEntity mbuseraddress) {
            this.mbuseraddress = mbuseraddress;
        }

        public UserExpressEntity getUserexpressaddr() {
            return mbuseraddress;
        }

        public static class UserExpressEntity {
            /**
             * Reads 0 when unset.
             */
            private int userid;
            /**
             * The fields of each numbered group are independent Strings, so nothing ties one
             * group's phone to its address. A caller replacing a group must set each of its
             * fields, and unset ones stay null.
             */
            private String phoneno1;
            private String username1;
            private String address1;
            private String usedaddress1;
            private String phoneno2;
            private String username2;
            private String address2;
            private String usedaddress2;
            private String phoneno3;
            private String username3;
            private String address3;
            private String usedaddress3;

            public void setUserid(int userid) {
                this.userid = userid;
            }

            /**
             * The setter and getter use camel case, for example phoneNo1, while the field is lower
             * case. Introspection by accessor name therefore sees the property phoneNo1, not
             * phoneno1.
             */
            public void setPhoneNo1(String phoneno1) {
                this.phoneno1 = phoneno1;
            }

            public void setUserName1(String username1) {
                this.username1 = username1;
            }

            public void setAddress1(String address1) {
                this.address1 = address1;
            }

            public void setUsedAddress1(String usedaddress1) {
                this.usedaddress1 = usedaddress1;
            }

            public void setPhoneNo2(String phoneno2) {
                this.phoneno2 = phoneno2;
            }

            public void setUserName2(String username2) {
                this.username2 = username2;
            }

            public void setAddress2(String address2) {
                this.address2 = address2;
            }

            public void setUsedAddress2(String usedaddress2) {
                this.usedaddress2 = usedaddress2;
            }

            /**
             * Returns 0 when setUserid was never called.
             */
            public int getUserid() {
                return userid;
            }

            public String getPhoneNo1() {
                return phoneno1;
            }

            public String getUserName1() {
                return username1;
            }

            public String getAddress1() {
                return address1;
            }

            /**
             * Returns the stored String as given, or null when unset; no default is substituted.
             */
            public String getUsedAddress1() {
                return usedaddress1;
            }

            public String getPhoneNo2() {
                return phoneno2;
            }

            public String getUserName2() {
                return username2;
            }

            public String getAddress2() {
                return address2;
            }

            public String getUsedAddress2() {
                return usedaddress2;
            }
        }
    }
}
