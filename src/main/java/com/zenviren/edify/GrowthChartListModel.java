/*
 * Mutable holder for one exam's marks, used to build growth charts; the overall chart reads each
 * entry's exam name and growth percentage. Each constructor fills a different subset of fields and
 * leaves the rest at their defaults. exam_name and total_subjects start as a single space, the
 * numeric fields as 0.0, and my_marks as null.
 */
package com.zenviren.edify;

import java.util.ArrayList;

public class GrowthChartListModel {
	 
    private String exam_name = " ";
    private String total_subjects = " ";
    private double obtained_total_marks,total_maxmarks,average_marks,total_marks,highest_marks,lowest_marks;
    private String my_marks;
    private double growth_percentage;
    private ArrayList<GrowthChartListModel> arrList;
    /**
     * This per-exam statistics form leaves growth_percentage at 0.0 and the obtained and max
     * totals unset, so a chart built from such entries plots every exam at 0.
     */
    public GrowthChartListModel(String examname, double total_marks, double highest_marks,
			String mymarks, double lowest_marks, double average_marks) {
    	this.exam_name = examname;
    	this.total_marks = total_marks;
    	this.highest_marks = highest_marks;
    	this.lowest_marks =lowest_marks;
    	this.average_marks=average_marks;
    	this.my_marks=mymarks;
	}
    /**
     * The growth percentage arrives as an int and is widened into the double field, so 42 becomes
     * 42.0; a fractional value such as 42.5 can be stored only through setGrowth_percentage.
     */
    public GrowthChartListModel(String examname,String toatlsub,double obttotmarks,int growthpercentage,double totmarks){
    	this.exam_name = examname;
        this.growth_percentage = growthpercentage;
        this.total_subjects = toatlsub;
        this.obtained_total_marks = obttotmarks;
        this.total_maxmarks = totmarks;
    }



    /**
     * Works like the constructor above but also sets my_marks, which is text here while every
     * other mark is a double.
     */
    public GrowthChartListModel(String examname,String toatlsub,double obttotmarks,String mymarks,int growthpercentage,double totmarks){
    	this.exam_name = examname;
        this.growth_percentage = growthpercentage;
        this.total_subjects = toatlsub;
        this.obtained_total_marks = obttotmarks;
        this.total_maxmarks = totmarks;
        this.my_marks=mymarks;
    }
    /**
     * Sets only arrList; every scalar field keeps its default.
     */
    public GrowthChartListModel(ArrayList<GrowthChartListModel>  arr){
    	this.arrList = arr;
    }
    public double getTotal_marks() {
		return total_marks;
	}
	public void setTotal_marks(double total_marks) {
		this.total_marks = total_marks;
	}
	public double getHighest_marks() {
		return highest_marks;
	}
	public void setHighest_marks(double highest_marks) {
		this.highest_marks = highest_marks;
	}
	public double getLowest_marks() {
		return lowest_marks;
	}
	public void setLowest_marks(double lowest_marks) {
		this.lowest_marks = lowest_marks;
	}
	public double getAverage_marks() {
		return average_marks;
	}
	public void setAverage_marks(double average_marks) {
		this.average_marks = average_marks;
	}
	
    public String getExam_name() {
		return exam_name;
	}
	public void setExam_name(String exam_name) {
		this.exam_name = exam_name;
	}
    public String getTotal_subjects() {
		return total_subjects;
	}
	public void setTotal_subjects(String total_subjects) {
		this.total_subjects = total_subjects;
	}

    public double getObtained_total_marks() {
		return obtained_total_marks;
	}
	public void setObtained_total_marks(double obtained_total_marks) {
		this.obtained_total_marks = obtained_total_marks;
	}
	public double getTotal_maxmarks() {
		return total_maxmarks;
	}
	public void setTotal_maxmarks(double total_maxmarks) {
		this.total_maxmarks = total_maxmarks;
	}

	public String getMy_marks() {
		return my_marks;
	}
	public void setMy_marks(String my_marks) {
		this.my_marks = my_marks;
	}

	public double getGrowth_percentage() {
		return growth_percentage;
	}
	public void setGrowth_percentage(double growth_percentage) {
		this.growth_percentage = growth_percentage;
	}

}
