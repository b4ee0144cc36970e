/*
 * One organisation of the corp, as the organisation list gives it. parentid links it to the one
 * above; organtype 1 is the company and 6 a community (项目); type 1 is an organisation, not a department.
 */
package com.uni.android.bean.User;

public class NewCommunityBean {
    private String id;
    private String name;
    private String parentid;
    private int organtype;
    private int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentid() {
        return parentid;
    }

    public int getOrgantype() {
        return organtype;
    }

    public int getType() {
        return type;
    }
}
