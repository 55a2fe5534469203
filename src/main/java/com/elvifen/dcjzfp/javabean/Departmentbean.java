/*
 * Two nesting levels: data.list holds groups, and each group's own list holds units with an id and
 * a name. This matches the shape of DepartLevel0Bean, which has only a name, and DepartBean, which
 * has a name and an id.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * liuyan/danweiListForApp: department groups, each with its departments.
 */
public class Departmentbean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GroupBean> list;

        public List<GroupBean> getList() {
            return list;
        }

        public static class GroupBean {
            private String name;
            /**
             * Has the same key name as the outer list but sits one level deeper: these are the
             * units of this group.
             */
            private List<UnitBean> list;

            public String getName() {
                return name;
            }

            public List<UnitBean> getList() {
                return list;
            }

            public static class UnitBean {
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
}
