package com.zenviren.edify;

/**
 * One exam of the results list: its id, its name and the path of its result file.
 */
public class ExamReultsListModel {
	private String exam_id;
	private String examName;
	private String resultPdf;

	public String getExam_id() {
		return exam_id;
	}

	public void setExam_id(String exam_id) {
		this.exam_id = exam_id;
	}

	public String getExamName() {
		return examName;
	}

	public void setExamName(String examName) {
		this.examName = examName;
	}

	public String getResultPdf() {
		return resultPdf;
	}

	public void setResultPdf(String resultPdf) {
		this.resultPdf = resultPdf;
	}
}
