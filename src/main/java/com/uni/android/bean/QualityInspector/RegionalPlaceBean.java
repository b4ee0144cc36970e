/*
 * A grid place (网格地点) where a finding can be located.
 */
package com.uni.android.bean.QualityInspector;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "RegionalPlaceBean")
public class RegionalPlaceBean {
    @Column(name = "id", isId = true, autoGen = true)
    private int id;
    @Column(name = "placeId")
    private String placeId;
    @Column(name = "placeName")
    private String placeName;
}
