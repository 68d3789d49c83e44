/*
 * Holds a purchase model, made of identifiers, amounts, prices and status codes, together with a
 * PlatformPayOrderBean order. The two parts are set independently, and nothing here checks that
 * they match each other.
 */
package com.welnolor.platform.model;

public class PlatformCoursePurchase {

    private ModelBean model;
    private PlatformPayOrderBean order;

    public ModelBean getModel() {
        return model;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public PlatformPayOrderBean getOrder() {
        return order;
    }

    public void setOrder(PlatformPayOrderBean order) {
        this.order = order;
    }

    /**
     * This nested class is static, so it can be created on its own. Every field has a matching
     * getter and setter, and no setter validates its argument.
     */
    public static class ModelBean {
        private int id;
        private String uuid;
        /**
         * resource_type and resource_id are separate int fields. The code gives no meaning to the
         * type values, and both default to 0 when not set.
         */
        private int resource_type;
        private int resource_id;
        /**
         * Amounts and prices are stored as String, so no rounding or parsing happens here. Anyone
         * doing arithmetic on them must parse the text and handle null or non-numeric values.
         */
        private String purchase_amount;
        private String recharge_amount;
        /**
         * recharge_status, purchase_status and pay_method are bare int codes with no constants or
         * checks. An unset code reads as 0, which cannot be told apart from an explicit 0.
         */
        private int recharge_status;
        private int purchase_status;
        private int pay_method;
        /**
         * transaction_id, like uuid, stays null until it is set.
         */
        private String transaction_id;
        private String orig_price;
        private String paid_price;
        private int created_by;

        public String getPurchase_amount() {
            return purchase_amount;
        }

        public void setPurchase_amount(String purchase_amount) {
            this.purchase_amount = purchase_amount;
        }

        public String getRecharge_amount() {
            return recharge_amount;
        }

        public void setRecharge_amount(String recharge_amount) {
            this.recharge_amount = recharge_amount;
        }

        public int getRecharge_status() {
            return recharge_status;
        }

        public void setRecharge_status(int recharge_status) {
            this.recharge_status = recharge_status;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getOrig_price() {
            return orig_price;
        }

        public void setOrig_price(String orig_price) {
            this.orig_price = orig_price;
        }

        public String getPaid_price() {
            return paid_price;
        }

        public void setPaid_price(String paid_price) {
            this.paid_price = paid_price;
        }

        public int getResource_type() {
            return resource_type;
        }

        public void setResource_type(int resource_type) {
            this.resource_type = resource_type;
        }

        public int getResource_id() {
            return resource_id;
        }

        public void setResource_id(int resource_id) {
            this.resource_id = resource_id;
        }

        public int getPurchase_status() {
            return purchase_status;
        }

        public void setPurchase_status(int purchase_status) {
            this.purchase_status = purchase_status;
        }

        public int getPay_method() {
            return pay_method;
        }

        public void setPay_method(int pay_method) {
            this.pay_method = pay_method;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public int getCreated_by() {
            return created_by;
        }

        public void setCreated_by(int created_by) {
            this.created_by = created_by;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

}
