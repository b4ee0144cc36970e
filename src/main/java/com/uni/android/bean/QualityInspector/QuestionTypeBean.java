/*
 * A question type that an inspection finding can be filed under.
 */
package com.uni.android.bean.QualityInspector;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "QuestionTypeBean")
public class QuestionTypeBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "typeId")
    private String typeId;
    @Column(name = "typeName")
    private String typeName;
}
