/*
 * Carries one product record together with an OptionsBean list. The record keeps plain text fields
 * such as name, pn, sn and equipements. Next to them sit six small id-and-name references for
 * brand, component, misc, series, type and supplier, plus two permission flags. Every field is
 * private with only a getter, and there is no setter or constructor. The values therefore come
 * from outside the class, and a fresh instance holds null for every object and false for both
 * flags.
 */
package com.welnolor.platform.model;

import java.util.List;

public class GetImplementProduct {
    private ModelBean model;
    private List<OptionsBean> options;

    public ModelBean getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    /**
     * Getters return the stored references directly. Product_id is a String, so comparing ids
     * needs equals rather than ==.
     */
    public static class ModelBean {
        private String equipements;
        private String name;
        private String pn;
        private ProductBrandBean productBrand;
        private ProductComponentBean productComponent;
        private ProductMiscBean productMisc;
        private ProductSerieBean productSerie;
        private ProductTypeBean productType;
        private String product_id;
        private String sn;
        private SupplierBean supplier;
        /**
         * Both flags are primitive booleans, so they can never be null and read false when no
         * value was placed in them.
         */
        private boolean can_delete;
        private boolean can_update;

        public String getEquipements() {
            return equipements;
        }

        public String getName() {
            return name;
        }

        public String getPn() {
            return pn;
        }

        public ProductBrandBean getProductBrand() {
            return productBrand;
        }

        public ProductComponentBean getProductComponent() {
            return productComponent;
        }

        public ProductMiscBean getProductMisc() {
            return productMisc;
        }

        public ProductSerieBean getProductSerie() {
            return productSerie;
        }

        public ProductTypeBean getProductType() {
            return productType;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getSn() {
            return sn;
        }

        public SupplierBean getSupplier() {
            return supplier;
        }

        public boolean getCan_delete() {
            return can_delete;
        }

        public boolean getCan_update() {
            return can_update;
        }

        /**
         * Brand reference as an id-and-name pair, with the id kept as text rather than a number.
         * The five sibling beans below have the same shape but are distinct types, so one cannot
         * be passed where another is expected.
         */
        public static class ProductBrandBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ProductComponentBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ProductMiscBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ProductSerieBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ProductTypeBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * This supplier carries both an id and a name, unlike the name-only SupplierBean nested in
         * GetPurchaseContractEditInfo. The two share a simple name, so an import must pick the
         * right outer class.
         */
        public static class SupplierBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
