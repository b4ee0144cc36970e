/*
 * A staff member that a finding can be handed to for rectification (整改人).
 */
package com.uni.android.bean.QualityInspector;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "RectifyObjectBean")
public class RectifyObjectBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "userCode")
    private String userCode;
    @Column(name = "userName")
    private String userName;
}
