/*
 * Lets a teacher compose homework for one class and section, with a separate text per subject, and
 * send it to the school server. Choices come from the local database through DataBaseHelper
 * queries keyed on the logged-in user and employee ids. Picking a class stores classId and clears
 * the section and subject rows. Picking a section stores sectionId and opens the subject rows.
 * Each subject row's EditText and ids are kept in editListArr. Submit turns those rows into
 * subjectsJsonArray, checks the form, and runs LongRunningGetIO to POST the JSON and close the
 * screen on success.
 */
package com.zenviren.edify.newhomeworks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenviren.edify.BaseActivity;
import com.zenviren.edify.ClassSubjectsAdapter;
import com.zenviren.edify.Globals;
import com.zenviren.edify.R;
import com.zenviren.edify.db.DataBaseHelper;
import com.zenviren.edify.db.SyllabusClassDetails;
import com.zenviren.edify.teacher.TeachersPopUPAdapter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The selection state (classId, sectionId, editListArr, subjectsJsonArray) lives in fields so the
 * popup callbacks, onSubmit and the background task all see the same values.
 */
public class DailyAssignmentNew extends BaseActivity {
    TextView header_tv;
    ImageView backarrow;
    TextView header_new;
    ProgressDialog progressBar;

    EditText classSpinner;
    EditText sectionSpinner;
    EditText subjectSpinner;
    EditText decscrpition;

    int i = 0;

    /**
     * Set from the chosen class row in showClassPopUp and spliced directly into the section,
     * subject and map-id queries; null until a class is chosen.
     */
    String classId;
    /**
     * Set to null whenever a new class is picked, so the subject field stays blocked until a
     * section for that class is chosen again.
     */
    String sectionId;
    String subjectId;
    /**
     * Filled by getclassSectionMapIdSingle after a section is picked.
     */
    String classSectionId;

    /**
     * Filled by getClassSectionMaps each time a class is picked.
     */
    ArrayList<String> classSectionList;
    ArrayList<String> classSectionmapidForSunbmission;
    private ListView sub_listview;

    /**
     * Rebuilt on every submit and read later by doInBackground, so onSubmit must fill it before
     * the task is executed.
     */
    private JSONArray subjectsJsonArray;

    private ClassSubjectsAdapter adapter;

    private LinearLayout sub_layout;

    /**
     * Holds the subject rows of the latest subject query; showClassPopUp uses a local list of the
     * same name instead.
     */
    private java.util.List<SyllabusClassDetails> syllabusClassDetails;
   /**
    * One map per subject row, in display order, with keys "editTesxt" (the row's EditText),
    * "getSchool_classes_id", "subject_id" and "sub_name"; onSubmit reads the first and third keys,
    * so their spelling must match.
    */
   private ArrayList<HashMap<String, Object>> editListArr = new ArrayList<HashMap<String, Object>>();
    ArrayList<HashMap<String, String>> subDetailsList = new ArrayList<HashMap<String,String>>();

    private String loginTeacherUserId;
    DataBaseHelper baseHelper;
    Globals globals;
    private ScrollView scrollview;
    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("on pause");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teachers_class_subjects);
        System.out.println("teachers_class_subjects::teachers_class_subjects");
        globals = (Globals) getApplication();
        // The helper is fetched for the current user id, so every query below runs against that
        // user's data.
        baseHelper = DataBaseHelper.getDBHelper(DailyAssignmentNew.this, globals.getUserId_2());
        header_tv =(TextView)findViewById(R.id.header_tv);
        header_tv.setText("New HomeWork");

        backarrow =(ImageView)findViewById(R.id.backarrow);
         header_new =(TextView)findViewById(R.id.createNotification);
        header_new.setVisibility(View.VISIBLE);
        header_new.setText("Submit");

        scrollview = (ScrollView)findViewById(R.id.scrollview);

        System.out.println("classSectionList::"+classSectionList);

        classSpinner  = (EditText)findViewById(R.id.classSpinner);
        sectionSpinner  = (EditText)findViewById(R.id.sectionSpinner);
        subjectSpinner  = (EditText)findViewById(R.id.subjectSpinner);
         sub_listview = (ListView)findViewById(R.id.sub_listview);
        sub_layout  =(LinearLayout) findViewById(R.id.sub_layout);

        decscrpition  = (EditText)findViewById(R.id.enterDescription);
        // Shows a Done action on the keyboard for the single description field.
        decscrpition.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // A null result means the user has no class_teachers row; the class field then only shows
        // an alert instead of a picker.
        loginTeacherUserId =  baseHelper.getTeacherUserId("select user_id from class_teachers where user_id ="+globals.getUserId_2());
        System.out.println("class teacher user id :::: " +loginTeacherUserId +" // "+globals.getUserId_2());
        classSpinner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(loginTeacherUserId != null) {
                    showClassPopUp();
                }else{
                    callAlert("No class associated");
                }
            }
        });

        sectionSpinner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Sections depend on the class, so the picker opens only once classId is non-null
                // and non-empty.
                if(classId!=null&&!classId.equalsIgnoreCase("")) {
                    showSectionSpinner();
                }else{
                    callAlert("please select class");
                }
            }
        });

        subjectSpinner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both ids must be set; if either is missing the same class prompt is shown.
                if((classId!=null&&sectionId!=null)&&(!classId.equalsIgnoreCase(""))&&(!sectionId.equalsIgnoreCase(""))) {
                    showSubjectSpinner();
                }else{
                    callAlert("please select class");
                }
            }
        });

        backarrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // Closes the keyboard before finishing so it does not stay on screen over the
               // previous activity.
               hideKeyboard();
                finish();
            }
        });
        header_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Hides the keyboard first so any alert raised by onSubmit is not covered by it.
                hideSoftKeyboard();
               onSubmit();
            }
        });
    }

    // The hardware back button is ignored; the screen is left through the back arrow.
    @Override
    public void onBackPressed() {
    }
    /**
     * Does nothing when no view has focus, because there is then no window token to pass to the
     * input manager.
     */
    public void hideSoftKeyboard(){
        if(getCurrentFocus()!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Same behaviour as hideSoftKeyboard; used by the back arrow.
     */
    private void hideKeyboard() {

        if(getCurrentFocus()!=null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

    }

    public void showClassPopUp(){
        // Lists the distinct classes linked to this employee through class_section_maps and
        // teacher_classsection_maps, newest modified first, with at most 20 rows.
        final String query = "SELECT DISTINCT  school_classes.class_name,school_classes.id FROM school_classes " +
                "INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id " +
                "INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id " +
                "INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id " +
                "WHERE employees.id ="+globals.getEmpId()+" ORDER BY school_classes.modified_date DESC LIMIT 20";
        final List<SyllabusClassDetails> syllabusClassDetails = baseHelper.getSyllabusClassDetails(query);
        // With no linked classes no dialog is built; the teacher only gets the alert.
        if(syllabusClassDetails.size()>0) {
            final AlertDialog alertDialog = new AlertDialog.Builder(DailyAssignmentNew.this).create();
            LayoutInflater inflator = getLayoutInflater();
            View convertView = (View) inflator.inflate(R.layout.custom, null);
            alertDialog.setView(convertView);

            ListView lv = (ListView) convertView.findViewById(R.id.listView1);
            TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(DailyAssignmentNew.this, R.layout.sylbuslist, syllabusClassDetails);
            lv.setAdapter(adapter);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    System.out.println("dispose calledd");
                    // A new class makes the earlier section and subject rows stale, so the section
                    // text, sectionId, subject views and editListArr are all cleared here.
                    SyllabusClassDetails selectedClass = syllabusClassDetails.get(position);
                    classSpinner.setText(selectedClass.getSchool_classes_class_name());
                    classId = selectedClass.getSchool_classes_id();
                    sectionSpinner.setText("");
                    sectionId = null;
                    sub_layout.removeAllViews();
                    editListArr.clear();
                    System.out.println("classId :::::::::@" + classId);
                    // Refreshes classSectionList for the new classId before the dialog closes.
                    getClassSectionMaps();
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }else{
            callAlert("No class associated");
        }
    }

    public void showSectionSpinner(){
        // Limits sections to those that this employee is mapped to for the chosen classId, at most
        // 20 rows.
        String query = "SELECT DISTINCT  sections.section_name,sections.id FROM sections " +
                "INNER JOIN school_classes ON school_classes.id = "+ classId +" " +
                "INNER JOIN class_section_maps ON class_section_maps.school_class_id = school_classes.id AND class_section_maps.section_id=sections.id " +
                "INNER JOIN teacher_classsection_maps ON class_section_maps.id = teacher_classsection_maps.class_section_map_id " +
                "INNER JOIN employees ON teacher_classsection_maps.employee_id = employees.id " +
                "WHERE employees.id = "+globals.getEmpId()+" ORDER BY school_classes.modified_date DESC LIMIT 20";

        final List<SyllabusClassDetails> sectionList = baseHelper.getSectionList(query);

        // Unlike the class popup, this dialog is built even when sectionList is empty, giving an
        // empty list.
        final AlertDialog alertDialog = new AlertDialog.Builder(DailyAssignmentNew.this).create();
        LayoutInflater inflator = getLayoutInflater();
        View convertView = (View) inflator.inflate(R.layout.custom, null);
        alertDialog.setView(convertView);

        // Only this popup sets its own title; the class popup keeps the layout's default title
        // text.
        TextView title = (TextView)convertView.findViewById(R.id.popupTitle);
        title.setText("Select Section");

        ListView lv = (ListView) convertView.findViewById(R.id.listView1);
        TeachersPopUPAdapter adapter = new TeachersPopUPAdapter(DailyAssignmentNew.this, R.layout.sylbuslist, sectionList);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                System.out.println("dispose calledd");
                SyllabusClassDetails syllabusClassDetails = sectionList.get(position);
                // Section rows reuse the class name and id getters of SyllabusClassDetails to
                // carry the section name and id.
                sectionSpinner.setText(syllabusClassDetails.getSchool_classes_class_name());
                sectionId = syllabusClassDetails.getSchool_classes_id();
                // Resolves classSectionId while classId and sectionId are both set, then opens the
                // subject rows at once so the teacher need not tap the subject field.
                getclassSectionMapIdSingle();
                alertDialog.dismiss();
                    showSubjectSpinner();
            }
        });

        alertDialog.show();

    }
    public void showSubjectSpinner(){

        // Returns one row per subject (GROUP BY SUB.id) mapped to the chosen class whose class
        // also has the chosen section, with the class-subject map id, subject name and subject id
        // as columns.
        final String query = "SELECT CSM.id ,SUB.subject_name,SUB.id FROM subjects SUB, class_subject_maps CSM ,class_section_maps CSECM, users U, employees E " +
                "WHERE SUB.id=CSM.subject_id AND CSM.school_class_id=CSECM.school_class_id AND  U.id=E.user_id " +
                "AND CSECM.school_class_id="+classId+" AND CSECM.section_id ="+sectionId+" " +
                " AND U.id="+globals.getUserId_2()+" GROUP BY SUB.id";

        System.out.println("query: SUBJECT:"+query);

        // Drop rows from an earlier selection so subjects are not listed twice.
        sub_layout.removeAllViews();
        editListArr.clear();

        // Stored in the field rather than a local, so the latest subject rows stay available after
        // this method returns.
        syllabusClassDetails = baseHelper.getSyllabusClassDetailsForSubject(query);
        if(syllabusClassDetails.size()>0) {
            for (int i = 0; i < syllabusClassDetails.size(); i++) {

                final HashMap<String, Object> hashMap=new HashMap<String, Object>();
            LayoutInflater headerInflater;
                View v;

                headerInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent and attachToRoot false, then added to sub_layout by
                // hand, so every subject gets its own independent row view.
                v = headerInflater.inflate(R.layout.class_sub_adapter, null, false);
                TextView  subName = (TextView) v.findViewById(R.id.sub_name);
                subName.setText(syllabusClassDetails.get(i).getSchool_classes_class_name());
                final EditText subDesc = (EditText) v.findViewById(R.id.sub_desc);
                sub_layout.addView(v);
                subDesc.setSingleLine(false);
                // Next moves the keyboard focus from one subject's text to the following one.
                subDesc.setImeOptions(EditorInfo.IME_ACTION_NEXT);

                // The EditText itself is stored, not its text, so onSubmit reads whatever the
                // teacher typed up to the moment of submitting.
                hashMap.put("editTesxt",subDesc);
                hashMap.put("getSchool_classes_id",syllabusClassDetails.get(i).getSchool_classes_id());
                hashMap.put("subject_id",syllabusClassDetails.get(i).getSubject_Id());
                hashMap.put("sub_name",syllabusClassDetails.get(i).getSchool_classes_class_name());


                editListArr.add(hashMap);

            subDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Scroll to the bottom so the field being edited stays visible above the keyboard.
                   scrollview.postDelayed(new Runnable() {
                       @Override
                       public void run() {
                           // Measures how far the last child's bottom, plus bottom padding, lies
                           // below the visible window. Example: bottom 1500 + padding 20 = 1520,
                           // scrollY 300, height 800, giving delta 1520 - 1100 = 420, so it
                           // scrolls down 420 pixels; a negative delta moves up, and the
                           // ScrollView clamps at its top.
                           View lastChild = scrollview.getChildAt(scrollview.getChildCount() - 1);
                           int bottom = lastChild.getBottom() + scrollview.getPaddingBottom();
                           int sy = scrollview.getScrollY();
                           int sh = scrollview.getHeight();
                           int delta = bottom - (sy + sh);
                           scrollview.smoothScrollBy(0, delta);
                       }
                   }, 200L);

                }
            });
            }

        }else{
            callAlert("No subjects associated");
        }
    }

    /**
     * Every subject row goes into the array, empty ones too. The comment flag only records whether
     * at least one row has text, and that flag gates the upload.
     */
    public void onSubmit() {
        try {


         boolean comment=false;
            subjectsJsonArray = new JSONArray();
        for (int i = 0; i < editListArr.size(); i++) {

            EditText subDesc = (EditText) editListArr.get(i).get("editTesxt");
            String subject_id = (String) editListArr.get(i).get("subject_id");
            String commentText= subDesc.getText().toString();
            if(commentText!=null &&!commentText.equalsIgnoreCase("") ){
                comment=true;
            }

            // Looks up the class_subject_maps id for this subject and the current classId; an
            // empty result makes get(0) throw, which the outer catch only logs, so nothing is sent
            // and no alert appears.
            ArrayList<String> classSectionmapidForSunbmission = getClassSectionmapidForSunbmission(subject_id);
            JSONObject innerJsonObject = new JSONObject();
            innerJsonObject.put("class_subject_map_id", classSectionmapidForSunbmission.get(0));
            innerJsonObject.put("subject_id", subject_id);
            // Sends the raw text, so rows left blank go out with an empty teacher_comments value.
            innerJsonObject.put("teacher_comments", subDesc.getText().toString());

            subjectsJsonArray.put(innerJsonObject);



        }

            // Checks run after the array is built: class text, then section text, then at least
            // one filled subject. With no subject rows at all the flag stays false, so the subject
            // prompt is shown.
            if (classSpinner.getText().toString().equalsIgnoreCase("")){
                callAlert(" Please select class");
            } else if (sectionSpinner.getText().toString().equalsIgnoreCase("")) {
                callAlert(" Please select section");
            }else if (!comment){
                callAlert(" Please enter atleast one subject homework");
            } else {
                // The task reads subjectsJsonArray, classId and sectionId when it runs, so these
                // must not change between this call and doInBackground.
                new DailyAssignmentNew.LongRunningGetIO().execute();
            }

            System.out.println("subjectsJsonArray::"+subjectsJsonArray);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when both the class and the section fields show text; otherwise it raises
     * the matching alert and returns false.
     */
    public boolean isValid(){
        boolean flag = false;
        System.out.println("class Spinner text::"+classSpinner.getText().toString());
        System.out.println("decscrpition text::"+decscrpition.getText().toString());
        if (classSpinner.getText().toString().equalsIgnoreCase("")){
            callAlert(" Please select class");
        } else if (sectionSpinner.getText().toString().equalsIgnoreCase("")) {
            callAlert(" Please select section");
        }
        else{
            flag = true;
        }

        return flag;
    }

    /**
     * Passing null as the OK listener means the button just dismisses the dialog.
     */
    public void callAlert(String value){
        new AlertDialog.Builder(this)
                .setTitle("Edify School")
                .setMessage(value)
                .setPositiveButton("Ok" , null)
                .show();
    }


    public void getClassSectionMaps() {

        // Collects, without duplicates, every class-section map id for classId that has any
        // teacher mapped, not just this employee.
        String query = "SELECT teacher_classsection_maps.class_section_map_id FROM teacher_classsection_maps,class_section_maps WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "+classId+" GROUP BY class_section_map_id";
        classSectionList = baseHelper.getClassSectionList(query);
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("studenttab on resume");
    }

    public void getclassSectionMapIdSingle(){

        System.out.println("query@@@@@: Section id::"+sectionId);
        System.out.println("query@@@@@:classId ::"+classId);
        // Narrows the same lookup to classId and sectionId and keeps the one id that the helper
        // returns.
        String query = "SELECT teacher_classsection_maps.class_section_map_id FROM teacher_classsection_maps,class_section_maps WHERE class_section_maps.id = teacher_classsection_maps.class_section_map_id and school_class_id = "+classId+"  and section_id = "+sectionId+" GROUP BY class_section_map_id";
        String classSectionIdSingle = baseHelper.getClassSectionIdSingle(query);
        classSectionId = classSectionIdSingle;
    }

    public ArrayList<String> getClassSectionmapidForSunbmission(){
        // Builds its query from the subjectId field, while onSubmit uses the overload below that
        // takes the subject id of each row.
        String query = "SELECT class_subject_maps.id FROM class_subject_maps WHERE subject_id = "+subjectId+" AND school_class_id = "+classId;
        System.out.println("query::for submission::"+query);
        return baseHelper.getClassSectionList(query);
    }

    public ArrayList<String> getClassSectionmapidForSunbmission(String subId){
        String query = "SELECT class_subject_maps.id FROM class_subject_maps WHERE subject_id = "+subId+" AND school_class_id = "+classId;
        System.out.println("query::for submission::"+query);
        return baseHelper.getClassSectionList(query);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground, which does the
     * network call, so the progress dialog brackets the whole request.
     */
    private class LongRunningGetIO extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog;


        protected String getASCIIContentFromEntity(HttpEntity entity) throws IllegalStateException, IOException {
            // Decodes the body as UTF-8 whatever charset the response declares.
            return EntityUtils.toString(entity, "UTF-8");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog is made for each run, so isShowing is false and it is always shown.
            dialog = new ProgressDialog(DailyAssignmentNew.this);
            dialog.setMessage("please wait..");
            if(!dialog.isShowing()){
                dialog.show();
            }
        }


        @Override
        protected String doInBackground(Void... params) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpContext localContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost("http://school-portal.example/masters/addTeacherHomework");
            httpPost.setHeader("Content-Type", "application/json");
            // Payload fields are location_id, user_id, the fixed assignment_type "3" and
            // content_type_id "2", the class and section ids, and the subjects array built in
            // onSubmit.
            JSONObject customerdata = new JSONObject();

            try {
                decscrpition.getText().toString();
                customerdata.put("location_id", globals.getLocid());
                customerdata.put("user_id", globals.getUserId_2());
                customerdata.put("assignment_type", "3");
                customerdata.put("content_type_id", "2");
                customerdata.put("school_class_id", classId);
                customerdata.put("section_id", sectionId);
                customerdata.put("subjects", subjectsJsonArray);

                // Giving the charset makes non-ASCII homework text go out as UTF-8 bytes.
                httpPost.setEntity(new StringEntity(customerdata.toString(), "UTF-8"));
                // The URL is built only to log it; a MalformedURLException here is logged and the
                // request still goes ahead.
                URL url = httpPost.getURI().toURL();
                System.out.println("url for home works:::"+url.toString());
                System.out.println("json data::" + customerdata.toString());


            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            String text;
            try {

                // Any failure, whether network, HTTP client or decoding, makes the exception's
                // message the result. onPostExecute then fails to parse that as JSON and shows the
                // generic failure alert. A null message fails the same way.
                HttpResponse response = httpClient.execute(httpPost, localContext);

                HttpEntity entity = response.getEntity();

                text = getASCIIContentFromEntity(entity);
            } catch (Exception e) {
                System.out.println(e.getLocalizedMessage());
                text = e.getLocalizedMessage();
            }
            return text;



        }

        @Override
        protected void onPostExecute(String results) {
            dialog.dismiss();

            System.out.println("results:"+results);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(results);

                // A case-insensitive "Failed" status keeps the screen open and shows the server's
                // message. Any other status counts as success. A missing status key or a
                // non-string message throws into the catch below.
                if(jsonObject.getString("status").equalsIgnoreCase("Failed")){

                    String message = (String) jsonObject.get("message");
                    callAlert(message);
                }else{
                    Toast.makeText(getApplicationContext(),  "home work submitted successfully" , Toast.LENGTH_SHORT).show();
                    // Closes the screen only after a successful reply, so a failed submit leaves
                    // the teacher's entries in place to try again.
                    finish();
                }


            } catch (Exception e) {
                e.printStackTrace();
                callAlert("Unable to submit homework, please try again");
            }

        }
    }

}
