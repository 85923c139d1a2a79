package com.zenviren.edify.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import com.zenviren.edify.DiaryRowItem;
import com.zenviren.edify.EventRowItem;
import com.zenviren.edify.NotificationsRowItem;
import com.zenviren.edify.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns database query results into lists of row objects for the various screens.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    /**
     * Every reader in this class follows one pattern. The argument is the complete SQL text, run
     * through rawQuery with no bind arguments. Columns are read by position, so the query's select
     * list must line up with the indexes used. An empty result skips the loop and returns an empty
     * list, never null. The cursor is closed before the list is returned. Here the rows become
     * NotificationsRowItem objects: content type 1, teacher name 2, message 3, photo url 4, status
     * 5. Column 0 is not read.
     */
    public List<NotificationsRowItem>  getDirector(String typeid){
        System.out.println("in get studentportion");
        Cursor c = getReadableDatabase().rawQuery(typeid, null);
        List<NotificationsRowItem> Dp1= new ArrayList<NotificationsRowItem>();
        System.out.println("length"+c.getColumnCount());

        // moveToFirst returns false for an empty result. That is why the do-while below only runs
        // once a first row exists.
        if(c.moveToFirst())
        {

            Integer i=0;
            do
            {
                NotificationsRowItem pd1 = new NotificationsRowItem();

                pd1.setPhoto_url(c.getString(4));
                pd1.setTeachername(c.getString(2));
                pd1.setMessage(c.getString(3));
                pd1.setStatus(c.getString(5));
                pd1.setContenttypeid(c.getString(1));
                Dp1.add(pd1);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return Dp1;
    }


    /**
     * The subject name comes from column 9, so the query must return at least ten columns. Columns
     * 3 to 8 are not read.
     */
    public List<PortionDetails>  getTeacherPortion(String typeid){
        System.out.println("in get teacherportion");
        Cursor c = getReadableDatabase().rawQuery(typeid, null);
        List<PortionDetails> Dp1= new ArrayList<PortionDetails>();
        System.out.println("length"+c.getColumnCount());

        if(c.moveToFirst())
        {

            Integer i=0;
            do
            {
                PortionDetails pd1 = new PortionDetails();

                pd1.setPortion_id(c.getString(0));
                pd1.setContenttypeid(c.getString(1));
                pd1.setPortion_details(c.getString(2));
                pd1.setSubject_name(c.getString(9));
                Dp1.add(pd1);
                i+=1;
                System.out.println("portions subject name::"+c.getString(9).toString());
            }while(c.moveToNext());
        }
        c.close();
        return Dp1;
    }


    /**
     * Field mapping: id 0, content type 2, file path 4, title 5. Columns 1 and 3 are not read.
     */
    public List<CanteenDetails>  getCanteenList(String typeid){
        System.out.println("in get canteenlist");
        Cursor c = getReadableDatabase().rawQuery(typeid, null);
        List<CanteenDetails> Dp1= new ArrayList<CanteenDetails>();
        System.out.println("length"+c.getColumnCount());

        if(c.moveToFirst())
        {

            Integer i=0;
            do
            {
                CanteenDetails pd1 = new CanteenDetails();

                pd1.setId(c.getString(0));
                pd1.setContenttypeid(c.getString(2));
                pd1.setTitle(c.getString(5));
                pd1.setFile_path(c.getString(4));

                System.out.println("canteen title name::"+c.getString(4).toString());
                Dp1.add(pd1);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return Dp1;
    }


    /**
     * This fills one LoginDetails object instead of a list. Every row overwrites the same four
     * fields, so with several rows the last one wins. With no rows, the object comes back with no
     * field set.
     */
    public LoginDetails getLoginDetails(String user) {
        Cursor c = getReadableDatabase().rawQuery(user, null);
        LoginDetails loginDetails = new LoginDetails();
        System.out.println("length"+c.getCount());
        if(c.moveToFirst()) {
            Integer i=0;
            do {
                loginDetails.setUsers_id(c.getString(0));
                loginDetails.setUsers_type_id(c.getString(1));
                loginDetails.setUsers_location_id(c.getString(2));
                loginDetails.setUsers_user_type(c.getString(3));
                i++;
            } while (c.moveToNext());
        }
        c.close();
        return loginDetails;
    }


    /**
     * Fields take columns 0 to 3 and 5 to 9 in order. Column 4 is skipped.
     */
    public List<ParentsDetails> getParentsDetails(String parentsdetails) {

        Cursor c = getReadableDatabase().rawQuery(parentsdetails, null);
        List<ParentsDetails>parentsdet= new ArrayList<ParentsDetails>();
        System.out.println("length"+c.getColumnCount());

        if(c.moveToFirst())
        {
            Integer i=0;
            do {
                ParentsDetails parentsdetails1 = new ParentsDetails();
                parentsdetails1.setFathername(c.getString(0));
                parentsdetails1.setParenttype(c.getString(1));
                parentsdetails1.setFathercontact(c.getString(2));
                parentsdetails1.setFatheremail(c.getString(3));
                parentsdetails1.setFatherurl(c.getString(5));
                parentsdetails1.setFatherphonenumber(c.getString(6));
                parentsdetails1.setFatherdob(c.getString(7));
                parentsdetails1.setFatherocupation(c.getString(8));
                parentsdetails1.setWeddingday(c.getString(9));

                parentsdet.add(parentsdetails1);
                i+=1;
            } while(c.moveToNext());
        }
        c.close();
        return parentsdet;
    }



    /**
     * Student syllabus takes the month from column 8 and the syllabus text from column 1. The
     * teacher variant below reads the month from column 0 instead.
     */
    public List<SyllabusDetails>  getSyllabus(String sylabusQuery1){
        System.out.println("in get syllabus");
        Cursor c = getReadableDatabase().rawQuery(sylabusQuery1, null);
        List<SyllabusDetails> sd= new ArrayList<SyllabusDetails>();
        System.out.println("length"+c.getCount()+c.getPosition());
        // This call moves the cursor to the first row, and the condition below calls moveToFirst
        // again. The rows read are therefore the same with or without this line.
        System.out.println(c.moveToFirst());

        if(c.moveToFirst())
        {

            Integer i=0;
            do
            {
                SyllabusDetails sd1 = new SyllabusDetails();

                sd1.setMonth(c.getString(8));
                sd1.setSyllabus(c.getString(1));
                System.out.println("print "+c.getString(0).toString());
                sd.add(sd1);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return sd;
    }

    /**
     * Teacher syllabus layout: month 0, syllabus 1, content type 2.
     */
    public List<SyllabusDetails>  getTeacherSyllabus(String sylabusQuery1){
        System.out.println("in get syllabus");
        Cursor c = getReadableDatabase().rawQuery(sylabusQuery1, null);
        List<SyllabusDetails> sd= new ArrayList<SyllabusDetails>();
        System.out.println("length"+c.getCount()+c.getPosition());
        System.out.println(c.moveToFirst());

        if(c.moveToFirst())
        {

            Integer i=0;
            do
            {
                SyllabusDetails sd1 = new SyllabusDetails();

                sd1.setMonth(c.getString(0));
                sd1.setSyllabus(c.getString(1));
                sd1.setContenttypeid(c.getString(2));
                System.out.println("print "+c.getString(0).toString());
                sd.add(sd1);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return sd;
    }

    /**
     * Only two columns are used: portion details from 0 and subject name from 1.
     */
    public List<PortionDetails>  getPortion(String sylabusQuery1){
        System.out.println("in get portion");
        Cursor c = getReadableDatabase().rawQuery(sylabusQuery1, null);
        List<PortionDetails> pd= new ArrayList<PortionDetails>();
        System.out.println("length"+c.getColumnCount());

        if(c.moveToFirst())
        {

            Integer i=0;
            do
            {
                PortionDetails pd1 = new PortionDetails();

                pd1.setPortion_details(c.getString(0));
                pd1.setSubject_name(c.getString(1));
                System.out.println("print "+c.getString(0).toString());
                pd.add(pd1);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return pd;
    }


    /**
     * Student weekly layout: date 0, title 1, attachment 2, content type 3. getHolidayAssignments
     * reads the same layout.
     */
    public List<DiaryRowItem> getWeeklyAssignments(String assignmentQuery1) {
        Cursor c = getReadableDatabase().rawQuery(assignmentQuery1, null);
        List<DiaryRowItem> adList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setDate(c.getString(0));
                System.out.println("data "+c.getString(0).toString());
                ad.setCircularTitle(c.getString(1));
                ad.setAttachment(c.getString(2));
                ad.setContenttypeid(c.getString(3));
                // The row icon and arrow are fixed drawable ids set on every row, not values from
                // the query.
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                adList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        System.out.println("details" + adList);

        return adList;
    }
    /**
     * Teacher weekly layout: date 0, title 1, attachment 3, content type 6.
     * getTeacherHolidayAssignments reads the same layout.
     */
    public List<DiaryRowItem> getTeacherWeeklyAssignments(String assignmentQuery1) {
        Cursor c = getReadableDatabase().rawQuery(assignmentQuery1, null);
        List<DiaryRowItem> adList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setDate(c.getString(0));
                System.out.println("data "+c.getString(0).toString());
                ad.setCircularTitle(c.getString(1));
                ad.setAttachment(c.getString(3));
                ad.setContenttypeid(c.getString(6));
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                adList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        System.out.println("details" + adList);

        return adList;
    }
    /**
     * Exam rows swap the usual order: title from 0, date from 1, and a numeric homework id from 2.
     */
    public List<DiaryRowItem> getTeacherExamList(String assignmentQuery1) {
        Cursor c = getReadableDatabase().rawQuery(assignmentQuery1, null);
        List<DiaryRowItem> exam_adList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setDate(c.getString(1));
                ad.setCircularTitle(c.getString(0));
                // Column 2 must hold a decimal integer string. If it is null or anything else,
                // parseInt throws NumberFormatException and the method returns no list at all.
                ad.setHomeworkid(Integer.parseInt(c.getString(2)));
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                exam_adList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        System.out.println("details" + exam_adList);

        return exam_adList;
    }

    public List<DiaryRowItem> getHolidayAssignments(String holiAssignmentQuery) {

        Cursor c = getReadableDatabase().rawQuery(holiAssignmentQuery, null);
        List<DiaryRowItem> adList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setDate(c.getString(0));
                ad.setCircularTitle(c.getString(1));
                ad.setAttachment(c.getString(2));
                ad.setContenttypeid(c.getString(3));
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                adList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return adList;
    }

    /**
     * Student daily layout: class-subject id 0, title 1. The teacher variant below swaps these two
     * columns.
     */
    public List<DiaryRowItem> getDailyAssignments(String dailyAssignQuery1) {
        Cursor c = getReadableDatabase().rawQuery(dailyAssignQuery1, null);
        List<DiaryRowItem> assList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setClass_subject_mapsid(c.getString(0));
                ad.setCircularTitle(c.getString(1));
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                System.out.println("adding.........."+ ad);
                assList.add(ad);
                i+=1;
                System.out.println("title diary ::: "+ad.getCircularTitle());
            }while(c.moveToNext());
        }
        c.close();
        return assList;
    }

    /**
     * Title comes from column 0 and class-subject id from column 1, the reverse of
     * getDailyAssignments.
     */
    public List<DiaryRowItem> getTeaDailyAssignments(String dailyAssignQuery1) {
        Cursor c = getReadableDatabase().rawQuery(dailyAssignQuery1, null);
        List<DiaryRowItem> assList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setClass_subject_mapsid(c.getString(1));
                ad.setCircularTitle(c.getString(0));
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                assList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return assList;
    }

    /**
     * Layout: class-subject id 0, title 1, date 3. Column 2 is not read.
     */
    public List<DiaryRowItem> getDailysubjects(String dailysubQuery1) {
        System.out.println("daily home work sub query"+ dailysubQuery1);
        Cursor c = getReadableDatabase().rawQuery(dailysubQuery1, null);
        List<DiaryRowItem> dailyList = new ArrayList<DiaryRowItem>();


        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailysubList = new DiaryRowItem();
                dailysubList.setClass_subject_mapsid(c.getString(0));
                dailysubList.setCircularTitle(c.getString(1));
                dailysubList.setDate(c.getString(3));
                dailysubList.setDiaryImage(R.drawable.homework_icon);
                dailysubList.setRightImage(R.drawable.frontarrow);
                System.out.println("daily sub ::: "+dailysubList.getCircularTitle());
                dailyList.add(dailysubList);

                System.out.println("details.add(ad) ::: "+dailysubList.toString());
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return dailyList;
    }

    /**
     * Layout: teacher name 0, title 2, date 3, subject name 5. No icons are set on these rows,
     * unlike most readers here.
     */
    public List<DiaryRowItem> getDailysubjectsNew(String dailysubQuery1) {
        System.out.println("daily home work sub query"+ dailysubQuery1);
        Cursor c = getReadableDatabase().rawQuery(dailysubQuery1, null);
        List<DiaryRowItem> dailyList = new ArrayList<DiaryRowItem>();


        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailysubList = new DiaryRowItem();

                System.out.println("daily sub ::: "+c.getString(0));
                dailysubList.setTeachername(c.getString(0));

                dailysubList.setCircularTitle(c.getString(2));
                dailysubList.setDailysubject_name(c.getString(5));
                dailysubList.setDate(c.getString(3));
                System.out.println("daily sub ::: "+dailysubList.getCircularTitle());
                dailyList.add(dailysubList);

                System.out.println("details.add(ad) ::: "+dailysubList.toString());
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return dailyList;
    }


    /**
     * Layout: teacher name 0, subject name 1, title 2, date 3. No icons are set on these rows.
     */
    public List<DiaryRowItem> getDailysubjectsTeacher(String dailysubQuery1) {
        System.out.println("daily home work sub query"+ dailysubQuery1);
        Cursor c = getReadableDatabase().rawQuery(dailysubQuery1, null);
        List<DiaryRowItem> dailyList = new ArrayList<DiaryRowItem>();


        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailysubList = new DiaryRowItem();
                // Content without a teacher name was posted by the admin
                if(c.getString(0) == null)
                {
                    // Only a null name is replaced here. An empty string passes through unchanged,
                    // unlike the null-or-empty check in getTeaDailysubjects.
                    dailysubList.setTeachername("Edify Admin");
                }
                else
                {
                    dailysubList.setTeachername(c.getString(0));
                }
                dailysubList.setCircularTitle(c.getString(2));
                dailysubList.setDailysubject_name(c.getString(1));

                dailysubList.setDate(c.getString(3));
                System.out.println("daily sub ::: "+dailysubList.getCircularTitle());
                dailyList.add(dailysubList);

                System.out.println("details.add(ad) ::: "+dailysubList.toString());
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return dailyList;
    }

    /**
     * Layout: class-subject id 1, title 2, date 4. Columns 0 and 3 are not read.
     */
    public List<DiaryRowItem> getDailyhomesubjects(String dailysubQuery1) {

        Cursor c = getReadableDatabase().rawQuery(dailysubQuery1, null);
        List<DiaryRowItem> dailyList = new ArrayList<DiaryRowItem>();


        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailysubList = new DiaryRowItem();
                dailysubList.setClass_subject_mapsid(c.getString(1));
                dailysubList.setCircularTitle(c.getString(2));
                dailysubList.setDate(c.getString(4));
                dailysubList.setDiaryImage(R.drawable.homework_icon);
                dailysubList.setRightImage(R.drawable.frontarrow);
                dailyList.add(dailysubList);

                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return dailyList;
    }

    /**
     * Layout: date 0, title 1.
     */
    public List<DiaryRowItem> getDailyDates(String daily_dates) {
        Cursor c = getReadableDatabase().rawQuery(daily_dates, null);
        List<DiaryRowItem> daylyList = new ArrayList<DiaryRowItem>();


        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailydateList = new DiaryRowItem();
                dailydateList.setCircularTitle(c.getString(1));
                dailydateList.setDate(c.getString(0));
                dailydateList.setDiaryImage(R.drawable.homework_icon);
                dailydateList.setRightImage(R.drawable.frontarrow);
                daylyList.add(dailydateList);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return daylyList;
    }

    /**
     * Only column 0 is read, and it goes into the title field. No date is set on these rows.
     */
    public List<DiaryRowItem> getStudentDates(String student_dates) {
        Cursor c = getReadableDatabase().rawQuery(student_dates, null);
        List<DiaryRowItem> subDetails = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailydateList = new DiaryRowItem();
                dailydateList.setCircularTitle(c.getString(0));
                dailydateList.setDiaryImage(R.drawable.homework_icon);
                dailydateList.setRightImage(R.drawable.frontarrow);
                subDetails.add(dailydateList);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return subDetails;
    }

    /**
     * Layout: class-subject id 0, title 1, date 2.
     */
    public List<DiaryRowItem> getTeaDailysubjects(String dailysubQuery1) {

        Cursor c = getReadableDatabase().rawQuery(dailysubQuery1, null);
        List<DiaryRowItem> dailyList = new ArrayList<DiaryRowItem>();


        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem dailysubList = new DiaryRowItem();
                dailysubList.setClass_subject_mapsid(c.getString(0));
                System.out.println("nameeee:::"+c.getString(0));
                // A null or empty column 0 falls back to the fixed admin label. The label is
                // written into the class-subject id field, replacing the value set just above. For
                // such rows that field holds a name rather than an id.
                if(c.getString(0) == null ||c.getString(0).equalsIgnoreCase("") )
                {
                    dailysubList.setClass_subject_mapsid("Edify Admin");
                }
                dailysubList.setCircularTitle(c.getString(1));
                dailysubList.setDate(c.getString(2));
                dailysubList.setDiaryImage(R.drawable.homework_icon);
                dailysubList.setRightImage(R.drawable.frontarrow);
                dailyList.add(dailysubList);

                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return dailyList;
    }
    public List<DiaryRowItem> getTeacherHolidayAssignments(String holiAssignmentQuery1) {

        Cursor c = getReadableDatabase().rawQuery(holiAssignmentQuery1, null);
        List<DiaryRowItem> adList = new ArrayList<DiaryRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                DiaryRowItem ad = new DiaryRowItem();
                ad.setDate(c.getString(0));
                ad.setCircularTitle(c.getString(1));
                ad.setAttachment(c.getString(3));
                ad.setContenttypeid(c.getString(6));
                ad.setDiaryImage(R.drawable.homework_icon);
                ad.setRightImage(R.drawable.frontarrow);
                adList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return adList;
    }

    /**
     * Layout: title 0, description 1, subtitle 2, venue 3. The setters are called out of column
     * order, so match them by index, not by their order in the code.
     */
    public List<EventRowItem> getSpecialDays(String SPECIAL_DAYS_LIST2) {
        Cursor c = getReadableDatabase().rawQuery(SPECIAL_DAYS_LIST2, null);
        List<EventRowItem> specialList = new ArrayList<EventRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                EventRowItem ad = new EventRowItem();

                ad.setEventsubtitle(c.getString(2));
                ad.setEventtitle(c.getString(0));
                ad.setEventVenue(c.getString(3));
                ad.setEventDescription(c.getString(1));

                ad.setEventImage(R.drawable.specialday_icon);
                ad.setRightImage(R.drawable.frontarrow);
                specialList.add(ad);
                i+=1;
            }while(c.moveToNext());
        }
        c.close();
        return specialList;

    }

    /**
     * Student poll layout: 0 event id, 2 title, 3 description, 4 subtitle, 5 venue, 6 end date, 7
     * time, 9 poll status. Columns 1 and 8 are not read. The teacher layout below differs, so the
     * two queries cannot be swapped.
     */
    public List<EventRowItem> getOpinionpolls(String query) {
        Cursor c = getReadableDatabase().rawQuery(query, null);
        List<EventRowItem> opinionList = new ArrayList<EventRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                EventRowItem ad = new EventRowItem();
                System.out.println("eventid status::" + c.getString(0));
                ad.setEventId(c.getString(0));
                ad.setEventtitle(c.getString(2));
                ad.setEventsubtitle(c.getString(4));
                ad.setEventVenue(c.getString(5));
                ad.setEventTime(c.getString(7));
                ad.setEvent_end_date(c.getString(6));
                ad.setEventDescription(c.getString(3));
                System.out.println("poll status::"+ c.getInt(9));
                // Poll status is the only field read as an int; every other column is taken as a
                // string.
                ad.setPollstatus(c.getInt(9));
                ad.setEventImage(R.drawable.poll_icon);
                ad.setRightImage(R.drawable.frontarrow);
                opinionList.add(ad);

                i+=1;
            }while(c.moveToNext());

        }
        c.close();
        return opinionList;

    }

    /**
     * Teacher poll layout: 0 id, 1 title, 2 description, 3 subtitle and start date, 4 venue, 5 end
     * date, 9 class. Columns 6 to 8 are not read.
     */
    public List<EventRowItem> getTeacherOpinionpolls(String query) {
        Cursor c = getReadableDatabase().rawQuery(query, null);
        List<EventRowItem> opinionList = new ArrayList<EventRowItem>();
        if(c.moveToFirst())
        {
            Integer i=0;
            do
            {
                EventRowItem ad = new EventRowItem();
                ad.setEventId(c.getString(0));
                ad.setEventtitle(c.getString(1));
                ad.setEventsubtitle(c.getString(3));
                ad.setEventVenue(c.getString(4));
                ad.setEvent_end_date(c.getString(5));
                ad.setEventDescription(c.getString(2));
                // Column 3 feeds both the subtitle and the start date, so for teacher polls these
                // two fields always hold the same text.
                ad.setEvent_start_date(c.getString(3));
                ad.setEventClass(c.getString(9));
                ad.setEventImage(R.drawable.poll_icon);
                ad.setRightImage(R.drawable.frontarrow);
                opinionList.add(ad);

                i+=1;
            }while(c.moveToNext());

        }
        c.close();
        return opinionList;

    }

}
