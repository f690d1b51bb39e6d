/*
 * MyBatis-Plus entity for one row of bpm_documentation_table, describing a table in the archiving
 * set: its name, query and definition statements, system and enabled flags, processing order, and
 * its link to a parent table by id and by a pair of join columns. parentId defaults to "0" for a
 * table with no parent. subList and parentTable are marked exist = false, so they are never read
 * from or written to the database and are filled only in memory by code that builds the
 * parent-child tree. Unknown JSON keys are ignored on deserialization instead of causing an error.
 */
package com.branovik.documentation.model;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.branovik.base.entity.BaseModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

/**
 * <p>
 *  归档的表数组
 * PO实体
 * </p>
 *
 */
@ApiModel(value="BpmDocumentationTable对象", description="同步数据目标表")
@TableName("bpm_documentation_table")
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentationTable extends BaseModel<DocumentationTable> {

    private static final long serialVersionUID = 1L;


	/**
     * 主键id
     */
    @TableId(value = "ID_", type = IdType.ASSIGN_ID)
	@JsonProperty("id")
    private String id;

	/**
     * 表名
     */
    @ApiModelProperty(value = "表名")
    @TableField("TABLE_NAME_")
	@JsonProperty("tableName")
    private String tableName;

	/**
     * 表查询语句
     */
    @ApiModelProperty(value = "表查询语句")
    @TableField("DML_")
	@JsonProperty("dml")
    private String dml;

	/**
     * 表定义语句
     */
    @ApiModelProperty(value = "表定义语句")
    @TableField("DDL_")
	@JsonProperty("ddl")
    private String ddl;

	/**
     * 是否系统默认表，1是系统默认表，0不是系统默认表
     */
    @ApiModelProperty(value = "是否系统默认表，1是系统默认表，0不是系统默认表")
    @TableField("SYSTEM_")
	@JsonProperty("system")
    private String system;

	/**
     * 是否启动，1启动，0暂停
     */
    @ApiModelProperty(value = "是否启动，1启动，0暂停")
    @TableField("START_")
	@JsonProperty("start")
    private String start;

	/**
     * 同步顺序
     */
    @ApiModelProperty(value = "同步顺序")
    @TableField("ORDER_")
	@JsonProperty("order")
    private String order;

	/**
     * 说明
     */
    @ApiModelProperty(value = "说明")
    @TableField("INFO_")
	@JsonProperty("info")
    private String info;

	/**
     * 创建人
     */
    @ApiModelProperty(value = "创建人")
    @TableField("UPDATE_BY_")
	@JsonProperty("updateBy")
    private String updateBy;

	/**
     * 父表id
     */
    @ApiModelProperty(value = "父表id")
    @TableField("PARENT_ID_")
	@JsonProperty("parentId")
    private String parentId = "0";

	/**
     * 主表字段
     */
    @ApiModelProperty(value = "主表字段")
    @TableField("PARENT_FIELD_")
	@JsonProperty("parentField")
    private String parentField;

	/**
     * 子表字段
     */
    @ApiModelProperty(value = "子表字段")
    @TableField("FIELD_")
	@JsonProperty("field")
    private String field;

	/**
     * 同步表时间字段
     */
    @ApiModelProperty(value = "同步表时间字段")
    @TableField("TIME_KEY_")
	@JsonProperty("timeKey")
    private String timeKey;


	/**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    @TableField("UPDATE_TIME_")
	@JsonProperty("updateTime")
    private LocalDateTime updateTime;

	/**
     * 租户id
     */
    @TableField("TENANT_ID_")
	@JsonProperty("tenantId")
    private String tenantId;

    /**
     * Children of this table in memory; not a column, so it is null after a plain database read
     * until some code assigns it.
     */
    @TableField(exist = false)
    private List<DocumentationTable> subList;

    /**
     * Back-reference to the parent in the same in-memory tree, likewise never persisted.
     */
    @TableField(exist = false)
    private DocumentationTable parentTable;

    public DocumentationTable getParentTable() {
        return parentTable;
    }

    public void setParentTable(DocumentationTable parentTable) {
        this.parentTable = parentTable;
    }

    public List<DocumentationTable> getSubList() {
        return subList;
    }

    public void setSubList(List<DocumentationTable> subList){
        this.subList=subList;
    }

    /**
     * Name of the time column for this table, kept as text; nothing here checks that the column
     * exists.
     */
    public String getTimeKey() {
        return timeKey;
    }

    public void setTimeKey(String timeKey){
        this.timeKey=timeKey;
    }

    /**
     * "0" comes from the field initializer when no parent is set; a JSON body with "parentId":
     * null replaces it with null, since the setter stores whatever it gets.
     */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId){
        this.parentId=parentId;
    }

    /**
     * Column on the parent table, paired with field on this table to relate child rows to parent
     * rows.
     */
    public String getParentField() {
        return parentField;
    }

    public void setParentField(String parentField){
        this.parentField=parentField;
    }

    public String getField() {
        return field;
    }

    public void setField(String field){
        this.field=field;
    }

    public String getId() {
        return id;
    }

    public void setId(String id){
        this.id=id;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName){
        this.tableName=tableName;
    }

    /**
     * Query text held as a plain string; this class never runs or checks it.
     */
    public String getDml() {
        return dml;
    }

    public void setDml(String dml){
        this.dml=dml;
    }

    /**
     * Table definition text, likewise stored and returned unchanged.
     */
    public String getDdl() {
        return ddl;
    }

    public void setDdl(String ddl){
        this.ddl=ddl;
    }

    /**
     * "1" marks a system default table and "0" one that is not, compared as strings.
     */
    public String getSystem() {
        return system;
    }

    public void setSystem(String system){
        this.system=system;
    }

    /**
     * "1" means enabled and "0" paused; a null value matches neither.
     */
    public String getStart() {
        return start;
    }

    public void setStart(String start){
        this.start=start;
    }

    /**
     * Processing order stored as text: sorting it as strings puts "10" before "9", so numeric
     * ordering needs Integer.parseInt first.
     */
    public String getOrder() {
        return order;
    }

    public void setOrder(String order){
        this.order=order;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy){
        this.updateBy=updateBy;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(LocalDateTime updateTime){
        this.updateTime=updateTime;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId){
        this.tenantId=tenantId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info){
        this.info=info;
    }

    /**
     * Supplies id as the primary key value for the record operations inherited through BaseModel.
     */
    @Override
    protected Serializable pkVal() {
        return this.id;
    }

    /**
     * Leaves out parentId, parentField, field, timeKey, info, subList and parentTable, so printing
     * a table does not walk into linked tables.
     */
    @Override
    public String toString() {
        return "DocumentationTable{" +
            "id=" + id +
            ", tableName=" + tableName +
            ", dml=" + dml +
            ", ddl=" + ddl +
            ", system=" + system +
            ", start=" + start +
            ", order=" + order +
            ", updateBy=" + updateBy +
            ", updateTime=" + updateTime +
            ", tenantId=" + tenantId +
        "}";
    }
}
