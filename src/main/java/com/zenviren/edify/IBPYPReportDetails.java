/*
 * Holds one student's report values as plain String properties, with one getter and one setter for
 * every field and no other logic. The fields fall into groups by prefix: ibpy_ose_report,
 * ibpy_ik_report and ibpy_report values; att values for three periods, each paired with a
 * working-days value; and ik comments, height and weight. Nothing is validated or converted, so
 * callers fill and read each value on its own and in any order.
 */
package com.zenviren.edify;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field null
 * until its setter is called.
 */
public class IBPYPReportDetails {

	/**
	 * Every value, including the att, grade, height and weight fields, is kept as text. Arithmetic
	 * needs parsing first, and Integer.parseInt throws NumberFormatException on empty text and on
	 * null.
	 */
	private String ibpy_ose_report_exam_name, ibpy_ose_report_term1,
			ibpy_ose_report_term2, ibpy_ose_report_att_term1,
			ibpy_ose_report_att_term2, ibpy_ose_report_att_total,
			ibpy_ose_report_comments, ibpy_ose_report_promoted,
			ibpy_ik_report_subject, ibpy_ik_report_category,
			ibpy_ik_report_sub_category, ibpy_ik_report_grade1,
			ibpy_ik_report_grade2, ibpy_ik_report_grade3,ibpy_report_subject,ibpy_report_exam_title,ibpy_report_grade,ibpy_report_character,ibpy_report_competence,ibpy_report_comments,ibpy_report_remarks,ibpy_report_exam_code,att_jan_mar,att_jan_mar_working_days,att_jun_sep,att_jun_sep_working_days,att_oct_dec,att_oct_dec_working_days,ik_comment1,ik_comment2,ik_comment3,ik_height,ik_weight;

	/**
	 * Returns whatever was last set, with no unit attached; the same holds for ik_weight below.
	 */
	public String getIk_height() {
		return ik_height;
	}

	/**
	 * Setters store the given reference as is, without trimming or null checks, so passing null
	 * clears a value.
	 */
	public void setIk_height(String ik_height) {
		this.ik_height = ik_height;
	}

	public String getIk_weight() {
		return ik_weight;
	}

	public void setIk_weight(String ik_weight) {
		this.ik_weight = ik_weight;
	}

	/**
	 * The three ik_comment fields are separate slots; nothing in this class ties them to the three
	 * ibpy_ik_report grades.
	 */
	public String getIk_comment1() {
		return ik_comment1;
	}

	public void setIk_comment1(String ik_comment1) {
		this.ik_comment1 = ik_comment1;
	}

	public String getIk_comment2() {
		return ik_comment2;
	}

	public void setIk_comment2(String ik_comment2) {
		this.ik_comment2 = ik_comment2;
	}

	public String getIk_comment3() {
		return ik_comment3;
	}

	public void setIk_comment3(String ik_comment3) {
		this.ik_comment3 = ik_comment3;
	}

	/**
	 * Each att period has a matching working_days property, and the two are stored separately. A
	 * caller must therefore compute any share itself after parsing: 45 of 50 gives 90 percent.
	 */
	public String getAtt_jun_sep() {
		return att_jun_sep;
	}

	public void setAtt_jun_sep(String att_jun_sep) {
		this.att_jun_sep = att_jun_sep;
	}

	public String getAtt_jun_sep_working_days() {
		return att_jun_sep_working_days;
	}

	public void setAtt_jun_sep_working_days(String att_jun_sep_working_days) {
		this.att_jun_sep_working_days = att_jun_sep_working_days;
	}

	public String getAtt_oct_dec() {
		return att_oct_dec;
	}

	public void setAtt_oct_dec(String att_oct_dec) {
		this.att_oct_dec = att_oct_dec;
	}

	public String getAtt_oct_dec_working_days() {
		return att_oct_dec_working_days;
	}

	public void setAtt_oct_dec_working_days(String att_oct_dec_working_days) {
		this.att_oct_dec_working_days = att_oct_dec_working_days;
	}

	/**
	 * The jan_mar pair matches att_jan_mar with att_jan_mar_working_days, the same way jun_sep and
	 * oct_dec are paired.
	 */
	public String getAtt_jan_mar() {
		return att_jan_mar;
	}

	public void setAtt_jan_mar(String att_jan_mar) {
		this.att_jan_mar = att_jan_mar;
	}

	public String getAtt_jan_mar_working_days() {
		return att_jan_mar_working_days;
	}

	public void setAtt_jan_mar_working_days(String att_jan_mar_working_days) {
		this.att_jan_mar_working_days = att_jan_mar_working_days;
	}

	/**
	 * The ibpy_report group has eight properties, subject through exam_code, each read and written
	 * on its own.
	 */
	public String getIbpy_report_subject() {
		return ibpy_report_subject;
	}

	public void setIbpy_report_subject(String ibpy_report_subject) {
		this.ibpy_report_subject = ibpy_report_subject;
	}

	public String getIbpy_report_exam_title() {
		return ibpy_report_exam_title;
	}

	public void setIbpy_report_exam_title(String ibpy_report_exam_title) {
		this.ibpy_report_exam_title = ibpy_report_exam_title;
	}

	public String getIbpy_report_grade() {
		return ibpy_report_grade;
	}

	public void setIbpy_report_grade(String ibpy_report_grade) {
		this.ibpy_report_grade = ibpy_report_grade;
	}

	public String getIbpy_report_character() {
		return ibpy_report_character;
	}

	public void setIbpy_report_character(String ibpy_report_character) {
		this.ibpy_report_character = ibpy_report_character;
	}

	public String getIbpy_report_competence() {
		return ibpy_report_competence;
	}

	public void setIbpy_report_competence(String ibpy_report_competence) {
		this.ibpy_report_competence = ibpy_report_competence;
	}

	public String getIbpy_report_comments() {
		return ibpy_report_comments;
	}

	public void setIbpy_report_comments(String ibpy_report_comments) {
		this.ibpy_report_comments = ibpy_report_comments;
	}

	public String getIbpy_report_remarks() {
		return ibpy_report_remarks;
	}

	public void setIbpy_report_remarks(String ibpy_report_remarks) {
		this.ibpy_report_remarks = ibpy_report_remarks;
	}

	/**
	 * exam_code is stored apart from exam_title; the class never derives one from the other.
	 */
	public String getIbpy_report_exam_code() {
		return ibpy_report_exam_code;
	}

	public void setIbpy_report_exam_code(String ibpy_report_exam_code) {
		this.ibpy_report_exam_code = ibpy_report_exam_code;
	}

	/**
	 * The ibpy_ose_report group begins here and runs through promoted.
	 */
	public String getIbpy_ose_report_exam_name() {
		return ibpy_ose_report_exam_name;
	}

	public void setIbpy_ose_report_exam_name(String ibpy_ose_report_exam_name) {
		this.ibpy_ose_report_exam_name = ibpy_ose_report_exam_name;
	}

	public String getIbpy_ose_report_term1() {
		return ibpy_ose_report_term1;
	}

	public void setIbpy_ose_report_term1(String ibpy_ose_report_term1) {
		this.ibpy_ose_report_term1 = ibpy_ose_report_term1;
	}

	public String getIbpy_ose_report_term2() {
		return ibpy_ose_report_term2;
	}

	public void setIbpy_ose_report_term2(String ibpy_ose_report_term2) {
		this.ibpy_ose_report_term2 = ibpy_ose_report_term2;
	}

	public String getIbpy_ose_report_att_term1() {
		return ibpy_ose_report_att_term1;
	}

	public void setIbpy_ose_report_att_term1(String ibpy_ose_report_att_term1) {
		this.ibpy_ose_report_att_term1 = ibpy_ose_report_att_term1;
	}

	public String getIbpy_ose_report_att_term2() {
		return ibpy_ose_report_att_term2;
	}

	public void setIbpy_ose_report_att_term2(String ibpy_ose_report_att_term2) {
		this.ibpy_ose_report_att_term2 = ibpy_ose_report_att_term2;
	}

	/**
	 * att_total is a separate value, not computed from att_term1 and att_term2; setting the terms
	 * leaves it unchanged.
	 */
	public String getIbpy_ose_report_att_total() {
		return ibpy_ose_report_att_total;
	}

	public void setIbpy_ose_report_att_total(String ibpy_ose_report_att_total) {
		this.ibpy_ose_report_att_total = ibpy_ose_report_att_total;
	}

	public String getIbpy_ose_report_comments() {
		return ibpy_ose_report_comments;
	}

	public void setIbpy_ose_report_comments(String ibpy_ose_report_comments) {
		this.ibpy_ose_report_comments = ibpy_ose_report_comments;
	}

	/**
	 * promoted is text, so a yes/no check must compare strings rather than test a boolean.
	 */
	public String getIbpy_ose_report_promoted() {
		return ibpy_ose_report_promoted;
	}

	public void setIbpy_ose_report_promoted(String ibpy_ose_report_promoted) {
		this.ibpy_ose_report_promoted = ibpy_ose_report_promoted;
	}

	/**
	 * The ibpy_ik_report group holds subject, category and sub_category, then three grade slots.
	 */
	public String getIbpy_ik_report_subject() {
		return ibpy_ik_report_subject;
	}

	public void setIbpy_ik_report_subject(String ibpy_ik_report_subject) {
		this.ibpy_ik_report_subject = ibpy_ik_report_subject;
	}

	public String getIbpy_ik_report_category() {
		return ibpy_ik_report_category;
	}

	public void setIbpy_ik_report_category(String ibpy_ik_report_category) {
		this.ibpy_ik_report_category = ibpy_ik_report_category;
	}

	public String getIbpy_ik_report_sub_category() {
		return ibpy_ik_report_sub_category;
	}

	public void setIbpy_ik_report_sub_category(String ibpy_ik_report_sub_category) {
		this.ibpy_ik_report_sub_category = ibpy_ik_report_sub_category;
	}

	/**
	 * grade1, grade2 and grade3 are separate fields; nothing limits them to any set of values.
	 */
	public String getIbpy_ik_report_grade1() {
		return ibpy_ik_report_grade1;
	}

	public void setIbpy_ik_report_grade1(String ibpy_ik_report_grade1) {
		this.ibpy_ik_report_grade1 = ibpy_ik_report_grade1;
	}

	public String getIbpy_ik_report_grade2() {
		return ibpy_ik_report_grade2;
	}

	public void setIbpy_ik_report_grade2(String ibpy_ik_report_grade2) {
		this.ibpy_ik_report_grade2 = ibpy_ik_report_grade2;
	}

	public String getIbpy_ik_report_grade3() {
		return ibpy_ik_report_grade3;
	}

	/**
	 * Like every setter here, this one replaces the previous value and returns nothing.
	 */
	public void setIbpy_ik_report_grade3(String ibpy_ik_report_grade3) {
		this.ibpy_ik_report_grade3 = ibpy_ik_report_grade3;
	}
	
	
}
