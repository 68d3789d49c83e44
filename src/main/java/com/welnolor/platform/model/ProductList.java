/*
 * Holds one page of product entries plus its PagenationBean. Each ListBean carries an id, a name,
 * implement_record_id and an action string. It also points to five nested one-field holders for
 * the type, brand, series, component and misc names, so reading a label takes two steps, for
 * example getProductBrand().getName(). Only the action field can be changed once the object
 * exists.
 */
package com.welnolor.platform.model;

import java.util.List;

public class ProductList {
    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public static class ListBean {
        private String id;
        private String name;
        private String implement_record_id;
        private String action;
        private ProductTypeBean productType;
        private ProductBrandBean productBrand;
        private ProductSerieBean productSerie;
        private ProductComponentBean productComponent;
        private ProductMiscBean productMisc;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImplement_record_id() {
            return implement_record_id;
        }

        public String getAction() {
            return action;
        }

        /**
         * The only mutator in this file; every other value keeps whatever it was first given, so
         * code that needs to mark an entry can do it only through action.
         */
        public void setAction(String action) {
            this.action = action;
        }

        public ProductTypeBean getProductType() {
            return productType;
        }

        public ProductBrandBean getProductBrand() {
            return productBrand;
        }

        public ProductSerieBean getProductSerie() {
            return productSerie;
        }

        public ProductComponentBean getProductComponent() {
            return productComponent;
        }

        public ProductMiscBean getProductMisc() {
            return productMisc;
        }

        /**
         * The five holder classes below have the same shape but are separate types, so one cannot
         * be passed where another is expected. Each parent reference is null unless filled, so
         * getProductType().getName() throws NullPointerException when that part was never set.
         */
        public static class ProductTypeBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ProductBrandBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ProductSerieBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ProductComponentBean {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class ProductMiscBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
