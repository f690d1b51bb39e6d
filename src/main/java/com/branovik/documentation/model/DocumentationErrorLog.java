/*
 * Maps a row of bpm_documentation_error_log, which the archiving run fills with a source row it
 * could not archive: the definition's id and table name, the row's id, its data, the reason and
 * the time. Columns are bound by @TableField and JSON names by @JsonProperty, so renaming a Java
 * field changes neither. Callers outside only write these fields, through setters; getId is the
 * sole getter.
 */
package com.branovik.documentation.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.entity.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 *  数据归档错误记录
 * PO实体
 * </p>
 *
 */
@ApiModel(value="BpmDocumentationErrorLog对象", description="同步错误日志表")
@TableName("bpm_documentation_error_log")
public class DocumentationErrorLog extends BaseModel<DocumentationErrorLog> {

    private static final long serialVersionUID = 1L;

	/**
     * 主键ID
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
	@JsonProperty("id")
    private String id;

	/**
     * 表id
     */
    @ApiModelProperty(value = "表id")
    @TableField("TABLE_ID_")
	@JsonProperty("tableId")
    private String tableId;

	/**
     * 表名
     */
    @ApiModelProperty(value = "表名")
    @TableField("TABLE_NAME_")
	@JsonProperty("tableName")
    private String tableName;

	/**
     * 数据id
     */
    @ApiModelProperty(value = "数据id")
    @TableField("DATA_ID_")
	@JsonProperty("dataId")
    private String dataId;

	/**
     * 数据
     */
    @ApiModelProperty(value = "数据")
    @TableField("DATA_")
	@JsonProperty("data")
    private String data;

	/**
     * 错误原因
     */
    @ApiModelProperty(value = "错误原因")
    @TableField("REASON_")
	@JsonProperty("reason")
    private String reason;

	/**
     * 错误时间
     */
    @ApiModelProperty(value = "错误时间")
    @TableField("TIME_")
	@JsonProperty("time")
    private LocalDateTime time;

    /**
     * Returns the id that MyBatis-Plus fills in on insert when none is set (IdType.ASSIGN_ID); it
     * is null before the first insert.
     */
    public String getId() {
        return id;
    }

    public void setTableId(String tableId){
        this.tableId=tableId;
    }

    public void setTableName(String tableName){
        this.tableName=tableName;
    }

    public void setDataId(String dataId){
        this.dataId=dataId;
    }

    public void setData(String data){
        this.data=data;
    }

    public void setReason(String reason){
        this.reason=reason;
    }

    public void setTime(LocalDateTime time){
        this.time=time;
    }

    /**
     * Gives the primary key to the active-record methods inherited through BaseModel, such as
     * updateById and deleteById.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }
}
