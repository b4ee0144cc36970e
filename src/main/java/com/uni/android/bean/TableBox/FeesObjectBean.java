/*
 * Carries one fee contact record, and getActiveStatus turns its status and relation into a
 * bracketed display label.
 */
package com.uni.android.bean.TableBox;

public class FeesObjectBean {
    private String id;
    private String commId;
    private String name;
    private int firstContact;
    private String relation;
    private int activeStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCommId() {
        return commId;
    }

    public void setCommId(String commId) {
        this.commId = commId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getFirstContact() {
        return firstContact;
    }

    public void setFirstContact(int firstContact) {
        this.firstContact = firstContact;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    /**
     * Returns a label, not the stored int. An activeStatus of 1 picks a current label and any
     * other value picks a history label. A relation of "1" picks the owner wording, and anything
     * else, null included, picks the tenant wording. For example, activeStatus 0 with relation "2"
     * gives （历史租户）.
     */
    public String getActiveStatus() {
        if (this.activeStatus == 1){
            if ("1".equals(relation)) {
                return "（当前业主）";
            }else {
                return "（当前租户）";
            }
        }else {
            if ("1".equals(relation)) {
                return "（历史业主）";
            }else {
                return "（历史租户）";
            }
        }
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }
}
