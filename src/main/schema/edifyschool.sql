-- The app's local copy of the school's data: the Maven build turns this file into the asset
-- assets/edifyschool.db, which DataBaseHelper copies once per user and LocalDBUpdater fills from
-- the server's sync. Table and column names are spelled as the code spells them; tables read
-- with SELECT * and then by column number keep the column order the code reads.

CREATE TABLE sync_date (id INTEGER PRIMARY KEY, sync_date TEXT);
INSERT INTO sync_date (id, sync_date) VALUES (1, '2000-01-01 00:00:00');
CREATE TABLE instace_sync (id INTEGER PRIMARY KEY, instance TEXT, last_updated_date TEXT);

-- users, places, classes
CREATE TABLE user_types (id INTEGER PRIMARY KEY, user_type TEXT);
CREATE TABLE users (id INTEGER PRIMARY KEY, user_name TEXT, uname TEXT, password TEXT, user_type_id INTEGER, location_id INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE locations (id INTEGER PRIMARY KEY, name TEXT, address TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE school_classes (id INTEGER PRIMARY KEY, class_name TEXT, location_id INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE sections (id INTEGER PRIMARY KEY, section_name TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE location_class_maps (id INTEGER PRIMARY KEY, location_id INTEGER, school_class_id INTEGER);
CREATE TABLE class_section_maps (id INTEGER PRIMARY KEY, school_class_id INTEGER, section_id INTEGER, location_id INTEGER);
CREATE TABLE subjects (id INTEGER PRIMARY KEY, subject_name TEXT);
CREATE TABLE class_subject_maps (id INTEGER PRIMARY KEY, school_class_id INTEGER, class_section_map_id INTEGER, subject_id INTEGER, employee_id INTEGER);
CREATE TABLE weekdays (id INTEGER PRIMARY KEY, short_name TEXT, weekday TEXT);
CREATE TABLE grade_time_table (id INTEGER PRIMARY KEY, class_section_map_id INTEGER, weekday_id INTEGER, period INTEGER, subject_id INTEGER);
CREATE TABLE status_types (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE content_types (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE notification_types (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE poll_choice_types (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE countries (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE admission_types (id INTEGER PRIMARY KEY, admin_type TEXT);
CREATE TABLE house_types (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE club_types (id INTEGER PRIMARY KEY, name TEXT);

-- staff: employees is read by column number (TeacherProfile): 3 number, 4 join date, 5-7 names,
-- 8 gender, 14 qualification, 20 date of birth, 23 father, 26 blood group, 33 contact, 37 photo
CREATE TABLE employees (id INTEGER PRIMARY KEY, user_id INTEGER, location_id INTEGER, employee_no TEXT, join_date TEXT, first_name TEXT, middle_name TEXT, last_name TEXT, gender TEXT, designation TEXT, department TEXT, experience TEXT, marital_status TEXT, nationality TEXT, qualification TEXT, specialization TEXT, email TEXT, address TEXT, city TEXT, state TEXT, dob TEXT, pob TEXT, religion TEXT, father_name TEXT, mother_name TEXT, spouse_name TEXT, blood_group TEXT, pan_no TEXT, bank_account TEXT, emergency_contact TEXT, pin_code TEXT, country_id INTEGER, alt_contact_no TEXT, contact_no TEXT, created_date TEXT, modified_date TEXT, is_active INTEGER, photo_file_name TEXT);
CREATE TABLE teacher_classsection_maps (id INTEGER PRIMARY KEY, employee_id INTEGER, class_section_map_id INTEGER);
CREATE TABLE class_teachers (id INTEGER PRIMARY KEY, user_id INTEGER, school_class_id INTEGER, class_section_map_id INTEGER);

-- students
CREATE TABLE students (id INTEGER PRIMARY KEY, user_id INTEGER, location_id INTEGER, admission_no TEXT, admission_date TEXT, application_no TEXT, acd_year TEXT, admission_type_id INTEGER, class_section_map_id INTEGER, house_type_id INTEGER, club_type_id INTEGER);
CREATE TABLE student_personal_details (id INTEGER PRIMARY KEY, student_id INTEGER, first_name TEXT, middle_name TEXT, last_name TEXT, gender TEXT, dob TEXT, age TEXT, pob TEXT, blood_group TEXT, mtongue TEXT, religion TEXT, nationality TEXT, language_spoke_at_home TEXT, photo_url TEXT);
CREATE TABLE student_contact_details (id INTEGER PRIMARY KEY, student_id INTEGER, address1 TEXT, address2 TEXT, city TEXT, state TEXT, pin_code TEXT, country_id INTEGER, contact_no TEXT, email TEXT);
CREATE TABLE student_passports (id INTEGER PRIMARY KEY, student_id INTEGER, passport_no TEXT, place_of_issue TEXT, date_of_issue TEXT, date_of_expiry TEXT);
CREATE TABLE kid_parents (id INTEGER PRIMARY KEY, student_id INTEGER, parent_type TEXT, name TEXT, contact TEXT, contact_flag INTEGER, email TEXT, phone_no TEXT, dob TEXT, occupation TEXT, photo_url TEXT, wedding_day TEXT);
CREATE TABLE attendances (id INTEGER PRIMARY KEY, student_id INTEGER, day TEXT, status TEXT, reason TEXT, location_id INTEGER, created_date TEXT, modified_date TEXT);

-- fees
CREATE TABLE fee_terms (id INTEGER PRIMARY KEY, name TEXT, location_id INTEGER, enddate TEXT);
CREATE TABLE fee_types (id INTEGER PRIMARY KEY, name TEXT, amount NUMERIC);
CREATE TABLE fee_class_maps (id INTEGER PRIMARY KEY, school_class_id INTEGER, fee_term_id INTEGER, fee_type_id INTEGER);
CREATE TABLE fee_concession_maps (id INTEGER PRIMARY KEY, fee_class_map_id INTEGER, student_id INTEGER, consession_amount NUMERIC, concession_approval_status TEXT);
CREATE TABLE student_fee_collections (id INTEGER PRIMARY KEY, student_id INTEGER, fee_class_map_id INTEGER, fee_term_name TEXT, amount_paid NUMERIC, paid_date TEXT, pdf_receipt TEXT);
CREATE TABLE fee_structures (id INTEGER PRIMARY KEY, content_type_id INTEGER, title TEXT, fee_structure_details TEXT, location_id INTEGER, modified_date TEXT);

-- exams and reports
CREATE TABLE exams (id INTEGER PRIMARY KEY, exam_name TEXT, location_id INTEGER, is_active INTEGER, start_date TEXT, end_date TEXT);
CREATE TABLE exam_scores (id INTEGER PRIMARY KEY, exam_id INTEGER, student_id INTEGER, subject_name TEXT, marks NUMERIC, max_marks NUMERIC, is_failed INTEGER, pdf_receipt TEXT);
CREATE TABLE grades (id INTEGER PRIMARY KEY, grade TEXT, min_marks NUMERIC, max_marks NUMERIC, grade_points NUMERIC);
CREATE TABLE exam_schedule_class_subject_maps (id INTEGER PRIMARY KEY, exam_id INTEGER, class_subject_map_id INTEGER, exam_date TEXT, start_time TEXT, end_time TEXT);
CREATE TABLE exam_timetables (id INTEGER PRIMARY KEY, school_class_id INTEGER, content_type_id INTEGER, title TEXT, timetable TEXT, location_id INTEGER, modified_date TEXT);
CREATE TABLE cbse_cce_reports (id INTEGER PRIMARY KEY, name TEXT, user_id INTEGER, class TEXT, section TEXT, subject TEXT, pa1 TEXT, nb1 TEXT, se1 TEXT, pa1_total TEXT, pa1_t1 TEXT, t1_se2 TEXT, t1_nb2 TEXT, hye1 TEXT, t1_total TEXT, grade1 TEXT, pa2 TEXT, nb2 TEXT, se2 TEXT, pa2_total TEXT, pa2_t2 TEXT, hye2 TEXT, t2_se2 TEXT, t2_nb2 TEXT, t2_total TEXT, grade2 TEXT, remarks TEXT, result TEXT, pdf_receipt TEXT, created TEXT, modified TEXT, term1_grade TEXT, term2_grade TEXT);
CREATE TABLE cbse_cce_report_middles (id INTEGER PRIMARY KEY, name TEXT, user_id INTEGER, class TEXT, section TEXT, subject TEXT, pa1 TEXT, nb1 TEXT, se1 TEXT, pa1_total TEXT, pa1_t1 TEXT, t1_se2 TEXT, t1_nb2 TEXT, hye1 TEXT, t1_total TEXT, grade1 TEXT, pa2 TEXT, nb2 TEXT, se2 TEXT, pa2_total TEXT, pa2_t2 TEXT, hye2 TEXT, t2_se2 TEXT, t2_nb2 TEXT, t2_total TEXT, grade2 TEXT, remarks TEXT, result TEXT, pdf_receipt TEXT, created TEXT, modified TEXT, term1_grade TEXT, term2_grade TEXT);
CREATE TABLE cbse_student_co_scholastics (id INTEGER PRIMARY KEY, user_id INTEGER, term_name TEXT, cbse_co_scholastic_name TEXT, grade TEXT, teacher_comment TEXT);
CREATE TABLE ibpyp_custom_reports (id INTEGER PRIMARY KEY, user_id INTEGER, subject TEXT, category TEXT, sub_category TEXT, grade_exam1 TEXT, grade_exam2 TEXT, grade_exam3 TEXT);
CREATE TABLE ibpyp_exam_scores (id INTEGER PRIMARY KEY, user_id INTEGER, exam_code TEXT, exam_name TEXT, subject_name TEXT, grade TEXT, character TEXT, competence TEXT, remarks TEXT);
CREATE TABLE ibpyp_skill_enhancement_reports (id INTEGER PRIMARY KEY, user_id INTEGER, exam_name TEXT, term1 TEXT, term2 TEXT, attendance_term1 TEXT, attendance_term2 TEXT, total_attendance TEXT, facilitator_comment TEXT, promoted TEXT);
CREATE TABLE ibpyp_co_scholastic_final_reports (id INTEGER PRIMARY KEY, user_id INTEGER, height NUMERIC, weight NUMERIC, att_jun_sep TEXT, att_oct_dec TEXT, att_jan_mar TEXT, working_jun_sep TEXT, working_oct_dec TEXT, working_jan_mar TEXT, facilitator_comment1 TEXT, facilitator_comment2 TEXT, facilitator_comment3 TEXT);

-- diary
CREATE TABLE daily_home_works (id INTEGER PRIMARY KEY, class_subject_map_id INTEGER, teacher_comments TEXT, created_by INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE home_works (id INTEGER PRIMARY KEY, school_class_id INTEGER, class_section_map_id INTEGER, subject_id INTEGER, assignment_type INTEGER, content_type_id INTEGER, teacher_comments TEXT, assignment_details TEXT, location_id INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE timetables (id INTEGER PRIMARY KEY, content_type_id INTEGER, school_class_id INTEGER, location_id INTEGER, timetable_details TEXT, created_date TEXT, modified_date TEXT, class_section_map_id INTEGER, title TEXT, is_active INTEGER);
CREATE TABLE class_syllabus (id INTEGER PRIMARY KEY, school_class_id INTEGER, content_type_id INTEGER, title TEXT, syllabus TEXT, location_id INTEGER, modified_date TEXT);
-- portions is read by column number: 0 id, 1 content type, 2 file or text, 9 subject name, 10 is_active
CREATE TABLE portions (id INTEGER PRIMARY KEY, content_type_id INTEGER, portion_details TEXT, school_class_id INTEGER, location_id INTEGER, title TEXT, subject_id INTEGER, created_date TEXT, modified_date TEXT, subject_name TEXT, is_active INTEGER);

-- notices and messages
CREATE TABLE notifications (id INTEGER PRIMARY KEY, subject TEXT, message TEXT, attachment TEXT, notification_type_id INTEGER, status_type_id INTEGER, sender INTEGER, receiver TEXT, location_id INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE sender_receiver_maps (id INTEGER PRIMARY KEY, notification_id INTEGER, senderid INTEGER, receiverid INTEGER, view_status TEXT);
CREATE TABLE conversations (id INTEGER PRIMARY KEY, topic_id INTEGER, subject TEXT, message TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE conversation_maps (id INTEGER PRIMARY KEY, conversation_id INTEGER, topic_id INTEGER, sender_id INTEGER, receiver_id INTEGER, status TEXT, read_status TEXT, modified_date TEXT);

-- events
CREATE TABLE event_types (id INTEGER PRIMARY KEY, event_type TEXT);
CREATE TABLE events (id INTEGER PRIMARY KEY, event_name TEXT, event_description TEXT, event_type_id INTEGER, event_type_name TEXT, location_id INTEGER, receiver TEXT, venue TEXT, start_date TEXT, end_date TEXT, event_time TEXT, end_time TEXT, status_type_id INTEGER, poll_status INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE event_maps (id INTEGER PRIMARY KEY, event_id INTEGER, senderid INTEGER, receiverid INTEGER);
CREATE TABLE event_class_section_maps (id INTEGER PRIMARY KEY, event_id INTEGER, class_section_map_id INTEGER);
CREATE TABLE poll_events (id INTEGER PRIMARY KEY, event_id INTEGER, student_id INTEGER, poll_choice_type_id INTEGER, created_date TEXT);
CREATE TABLE gallery_groups (id INTEGER PRIMARY KEY, name TEXT, location_id INTEGER, thumb_image TEXT, modified_date TEXT);
CREATE TABLE galleries (id INTEGER PRIMARY KEY, gallery_group_id INTEGER, file_type TEXT, file_url TEXT);

-- about the school: director_desks and academic_director_desks are read by column number
-- (1 content type, 2 name, 3 message, 4 photo, 5 link, text or file); newsletters and
-- acheivements too (0 id, 1 content type, 3 title, 4 link, text or file); calendars (1 content
-- type, 2 title, 5 text or file)
CREATE TABLE school_details (id INTEGER PRIMARY KEY, school_profile TEXT, modified_date TEXT);
CREATE TABLE director_desks (id INTEGER PRIMARY KEY, content_type_id INTEGER, name TEXT, message TEXT, photo_url TEXT, attachment TEXT, location_id INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE academic_director_desks (id INTEGER PRIMARY KEY, content_type_id INTEGER, name TEXT, message TEXT, photo_url TEXT, attachment TEXT, location_id INTEGER, created_date TEXT, modified_date TEXT);
CREATE TABLE newsletters (id INTEGER PRIMARY KEY, content_type_id INTEGER, location_id INTEGER, title TEXT, news TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE acheivements (id INTEGER PRIMARY KEY, content_type_id INTEGER, location_id INTEGER, title TEXT, acheivement TEXT, created_date TEXT, modified_date TEXT);
CREATE TABLE calendars (id INTEGER PRIMARY KEY, content_type_id INTEGER, title TEXT, location_id INTEGER, created_date TEXT, calender_details TEXT, modified_date TEXT);
CREATE TABLE canteen_menus (id INTEGER PRIMARY KEY, content_type_id INTEGER, title TEXT, menu_details TEXT, location_id INTEGER, modified_date TEXT);
CREATE TABLE telephone_timings (id INTEGER PRIMARY KEY, weekday_id INTEGER, timing TEXT);
CREATE TABLE clubs (id INTEGER PRIMARY KEY, club_type_id INTEGER, club_type_name TEXT, class_section_map_id INTEGER, class TEXT, section TEXT, content_type_id INTEGER, pdf_title TEXT, pdf_reciept TEXT, created TEXT, modified TEXT);
CREATE TABLE house_class_maps (id INTEGER PRIMARY KEY, house_type_id INTEGER, house_type_name TEXT, class_section_map_id INTEGER, class TEXT, section TEXT, content_type_id INTEGER, pdf_title TEXT, pdf_reciept TEXT, created TEXT, modified TEXT);
