-- Stand-in for the school's server, which can't be had: one small school, loaded into the
-- server's database at each start. Dates are relative to the day the server starts.
--
-- Logins (email / password -> role, user id):
--   parent.sharma@school.example / parent123 -> STUDENT, user 101 (Aarav, Grade 7 A, CBSE middle-school reports)
--   patel.parent@school.example  / parent123 -> STUDENT with siblings (has_siblings yes): users 102 (Diya, Grade 5 A) and 103 (Kabir, Grade 9 A, CBSE reports)
--   iyer.parent@school.example   / parent123 -> STUDENT, one login holding two children: users 104 (Meera, Grade 5 B) and 105 (Rohan, Grade 7 A)
--   menon.parent@school.example  / parent123 -> STUDENT, user 106 (Anya, IK I A, IB PYP reports)
--   ravi.kumar@school.example    / teacher123 -> TEACHER, user 201, employee 1 (teaches Grade 5 A/B and Grade 7 A, class teacher of Grade 5 A; may create new items)
--   sunita.rao@school.example    / teacher123 -> TEACHER, user 202, employee 2 (Grade 7 A, Grade 9 A, IK I A; IS_TEACHER_MOBILE_UPDATES no)
--   principal@school.example     / principal123 -> PRINCIPAL of location 1, user 203, employee 3
--   head.north@school.example    / head123 -> LOCATION_HEAD of location 2, user 204, employee 4
--   chairman@school.example      / chairman123 -> PROMOTER (chairman), user 205, employee 5
--   driver@school.example        / driver123 -> DRIVER, user 206, employee 6, route 1
--   guest 901 (guest@example.org) is a verified guest; new guests get ids from 902 on.
-- Files (photos, PDFs, the video) are under files/, served at http://school.example/app/webroot/myschool_files/<path>.

INSERT INTO user_types (id, user_type) VALUES (1,'ADMIN'),(2,'TEACHER'),(3,'STUDENT'),(4,'LOCATION_HEAD'),(5,'DRIVER'),(6,'PRINCIPAL'),(7,'ACCOUNTANT'),(8,'PROMOTER'),(9,'ADMISSION_INCHARGE');
INSERT INTO status_types (id, name) VALUES (1,'PENDING'),(2,'APPROVED'),(3,'REJECTED');
INSERT INTO content_types (id, name) VALUES (1,'LINK'),(2,'TEXT'),(3,'IMAGE'),(4,'PDF');
INSERT INTO notification_types (id, name) VALUES (1,'MESSAGE'),(5,'CIRCULAR'),(7,'STAFF_NOTIFICATION');
INSERT INTO poll_choice_types (id, name) VALUES (1,'ACCEPT'),(2,'DENY'),(3,'CANT_SAY');
INSERT INTO countries (id, name) VALUES (1,'India'),(2,'United Arab Emirates');
INSERT INTO admission_types (id, admin_type) VALUES (1,'Regular'),(2,'Transfer');
INSERT INTO house_types (id, name) VALUES (1,'Red House'),(2,'Blue House');
INSERT INTO club_types (id, name) VALUES (1,'Science Club'),(2,'Music Club');
INSERT INTO event_types (id, event_type) VALUES (1,'Special Day'),(2,'News & Events'),(3,'Meeting'),(4,'Exam'),(5,'Poll Event'),(6,'Celebration');
INSERT INTO weekdays (id, short_name, weekday) VALUES (1,'Mon','Monday'),(2,'Tue','Tuesday'),(3,'Wed','Wednesday'),(4,'Thu','Thursday'),(5,'Fri','Friday'),(6,'Sat','Saturday');
INSERT INTO locations (id, name, address, created_date, modified_date) VALUES (1,'Main Campus','12 Lake Road',datetime('now','localtime','-400 days'),datetime('now','localtime','-400 days')),(2,'North Campus','4 Hill Street',datetime('now','localtime','-400 days'),datetime('now','localtime','-400 days'));

INSERT INTO users (id, user_name, uname, password, user_type_id, location_id, created_date, modified_date) VALUES
 (101,'Aarav Sharma','parent.sharma@school.example','',3,1,'2023-06-01 09:00:00','2023-06-01 09:00:00'),
 (102,'Diya Patel','patel.parent@school.example','',3,1,'2023-06-01 09:00:00','2023-06-01 09:00:00'),
 (103,'Kabir Patel','patel.parent@school.example','',3,1,'2023-06-01 09:00:00','2023-06-01 09:00:00'),
 (104,'Meera Iyer','iyer.parent@school.example','',3,1,'2023-06-01 09:00:00','2023-06-01 09:00:00'),
 (105,'Rohan Iyer','iyer.parent@school.example','',3,1,'2023-06-01 09:00:00','2023-06-01 09:00:00'),
 (106,'Anya Menon','menon.parent@school.example','',3,1,'2023-06-01 09:00:00','2023-06-01 09:00:00'),
 (201,'Ravi Kumar','ravi.kumar@school.example','',2,1,'2020-06-01 09:00:00','2020-06-01 09:00:00'),
 (202,'Sunita Rao','sunita.rao@school.example','',2,1,'2020-06-01 09:00:00','2020-06-01 09:00:00'),
 (203,'Lakshmi Nair','principal@school.example','',6,1,'2018-06-01 09:00:00','2018-06-01 09:00:00'),
 (204,'Vikram Singh','head.north@school.example','',4,2,'2019-06-01 09:00:00','2019-06-01 09:00:00'),
 (205,'Arjun Mehta','chairman@school.example','',8,1,'2015-06-01 09:00:00','2015-06-01 09:00:00'),
 (206,'Mohan Das','driver@school.example','',5,1,'2021-06-01 09:00:00','2021-06-01 09:00:00');

INSERT INTO logins (id, email, password, user_type, user_type_id, has_siblings, is_teacher_mobile_updates, employee_id) VALUES
 (1,'parent.sharma@school.example','parent123','STUDENT','3','no',NULL,''),
 (2,'patel.parent@school.example','parent123','STUDENT','3','yes',NULL,''),
 (3,'iyer.parent@school.example','parent123','STUDENT','3','no',NULL,''),
 (4,'menon.parent@school.example','parent123','STUDENT','3','no',NULL,''),
 (5,'ravi.kumar@school.example','teacher123','TEACHER','2','no','yes','1'),
 (6,'sunita.rao@school.example','teacher123','TEACHER','2','no','no','2'),
 (7,'principal@school.example','principal123','PRINCIPAL','6','no','yes','3'),
 (8,'head.north@school.example','head123','LOCATION_HEAD','4','no','yes','4'),
 (9,'chairman@school.example','chairman123','PROMOTER','8','no',NULL,'5'),
 (10,'driver@school.example','driver123','DRIVER','5','no',NULL,'6');
INSERT INTO login_users (login_id, user_id, position) VALUES (1,101,0),(2,102,0),(2,103,1),(3,104,0),(3,105,1),(4,106,0),(5,201,0),(6,202,0),(7,203,0),(8,204,0),(9,205,0),(10,206,0);
INSERT INTO guests (id, name, email, mobile_number, device_type, registration_key, verification_code, verified, created_date) VALUES (901,'Sample Guest','guest@example.org','9876500000','Android','','123456',1,datetime('now','localtime','-30 days'));

-- classes: 1-4 at Main Campus, 5 at North Campus
INSERT INTO school_classes (id, class_name, location_id, created_date, modified_date) VALUES (1,'Grade 5',1,'2023-04-01 09:00:00','2023-04-01 09:00:00'),(2,'Grade 7',1,'2023-04-01 09:00:00','2023-04-01 09:00:00'),(3,'Grade 9',1,'2023-04-01 09:00:00','2023-04-01 09:00:00'),(4,'IK I',1,'2023-04-01 09:00:00','2023-04-01 09:00:00'),(5,'Grade 6',2,'2023-04-01 09:00:00','2023-04-01 09:00:00');
INSERT INTO sections (id, section_name, created_date, modified_date) VALUES (1,'A','2023-04-01 09:00:00','2023-04-01 09:00:00'),(2,'B','2023-04-01 09:00:00','2023-04-01 09:00:00');
INSERT INTO location_class_maps (id, location_id, school_class_id) VALUES (1,1,1),(2,1,2),(3,1,3),(4,1,4),(5,2,5);
INSERT INTO class_section_maps (id, school_class_id, section_id, location_id) VALUES (1,1,1,1),(2,1,2,1),(3,2,1,1),(4,3,1,1),(5,4,1,1),(6,5,1,2);
INSERT INTO report_kinds (school_class_id, table_name) VALUES (1,'cbse_cce_report_middles'),(2,'cbse_cce_report_middles'),(3,'cbse_cce_reports'),(4,'ibpyp_custom_reports'),(5,'cbse_cce_report_middles');
INSERT INTO subjects (id, subject_name) VALUES (1,'English'),(2,'Mathematics'),(3,'Science');
-- every section has the three subjects; Ravi (employee 1) teaches Mathematics and Science in
-- Grade 5 and Grade 7, Sunita (employee 2) everything else
INSERT INTO class_subject_maps (id, school_class_id, class_section_map_id, subject_id, employee_id)
 SELECT (m.id - 1) * 3 + s.id, m.school_class_id, m.id, s.id, CASE WHEN m.id <= 3 AND s.id > 1 THEN 1 ELSE 2 END FROM class_section_maps m, subjects s;
INSERT INTO grade_time_table (class_section_map_id, weekday_id, period, subject_id)
 SELECT m.id, w.id, p.value, (w.id + p.value + m.id) % 3 + 1 FROM class_section_maps m, weekdays w, (SELECT 1 AS value UNION ALL SELECT 2 UNION ALL SELECT 3 UNION ALL SELECT 4) p;

-- staff (employees is read by column number; see the schema)
INSERT INTO employees VALUES
 (1,201,1,'EMP001','2020-06-01','Ravi','K','Kumar','Male','Teacher','Mathematics','8 years','Married','Indian','M.Sc, B.Ed','Mathematics','ravi.kumar@school.example','21 Park Lane','Chennai','Tamil Nadu','1985-03-12','Madurai','Hindu','Suresh Kumar','Kamala Kumar','Priya Kumar','B+','ABCDE1234F','001234567','9840000001','600001',1,'9840000101','9840000011','2020-06-01 09:00:00','2020-06-01 09:00:00',1,'/photos/teacher.jpeg'),
 (2,202,1,'EMP002','2019-06-01','Sunita','','Rao','Female','Teacher','English','10 years','Married','Indian','M.A, B.Ed','English','sunita.rao@school.example','5 Rose Street','Chennai','Tamil Nadu','1983-08-21','Mysore','Hindu','Ramesh Rao','Geeta Rao','Anil Rao','O+','ABCDE1235F','001234568','9840000002','600002',1,'9840000102','9840000012','2019-06-01 09:00:00','2019-06-01 09:00:00',1,'/photos/teacher2.jpeg'),
 (3,203,1,'EMP003','2018-06-01','Lakshmi','','Nair','Female','Principal','Administration','20 years','Married','Indian','Ph.D, M.Ed','Education','principal@school.example','1 School Road','Chennai','Tamil Nadu','1972-01-05','Kochi','Hindu','Gopal Nair','Sarada Nair','Mohan Nair','A+','ABCDE1236F','001234569','9840000003','600003',1,'9840000103','9840000013','2018-06-01 09:00:00','2018-06-01 09:00:00',1,'/photos/teacher2.jpeg'),
 (4,204,2,'EMP004','2019-06-01','Vikram','','Singh','Male','Location Head','Administration','15 years','Married','Indian','M.B.A','Management','head.north@school.example','9 Hill Street','Chennai','Tamil Nadu','1978-11-30','Jaipur','Hindu','Ajay Singh','Meena Singh','Kavita Singh','AB+','ABCDE1237F','001234570','9840000004','600004',1,'9840000104','9840000014','2019-06-01 09:00:00','2019-06-01 09:00:00',1,'/photos/teacher.jpeg'),
 (5,205,1,'EMP005','2015-06-01','Arjun','','Mehta','Male','Chairman','Management','25 years','Married','Indian','M.B.A','Management','chairman@school.example','3 Beach Road','Chennai','Tamil Nadu','1965-07-14','Mumbai','Hindu','Kiran Mehta','Asha Mehta','Rekha Mehta','O-','ABCDE1238F','001234571','9840000005','600005',1,'9840000105','9840000015','2015-06-01 09:00:00','2015-06-01 09:00:00',1,'/photos/teacher.jpeg'),
 (6,206,1,'EMP006','2021-06-01','Mohan','','Das','Male','Driver','Transport','12 years','Married','Indian','Heavy vehicle licence','Transport','driver@school.example','7 Depot Road','Chennai','Tamil Nadu','1980-02-02','Salem','Hindu','Raman Das','Lata Das','Usha Das','B-','ABCDE1239F','001234572','9840000006','600006',1,'9840000106','9840000016','2021-06-01 09:00:00','2021-06-01 09:00:00',1,'/photos/teacher.jpeg');
INSERT INTO teacher_classsection_maps (id, employee_id, class_section_map_id) VALUES (1,1,1),(2,1,2),(3,1,3),(4,2,3),(5,2,4),(6,2,5);
INSERT INTO class_teachers (id, user_id, school_class_id, class_section_map_id) VALUES (1,201,1,1),(2,201,1,2),(3,202,2,3),(4,202,3,4),(5,202,4,5);

-- students and their families
INSERT INTO students (id, user_id, location_id, admission_no, admission_date, application_no, acd_year, admission_type_id, class_section_map_id, house_type_id, club_type_id) VALUES
 (1,101,1,'ADM1001','2019-06-03','APP5001','2024-2025',1,3,1,1),
 (2,102,1,'ADM1002','2021-06-03','APP5002','2024-2025',1,1,2,2),
 (3,103,1,'ADM1003','2017-06-03','APP5003','2024-2025',2,4,2,1),
 (4,104,1,'ADM1004','2021-06-03','APP5004','2024-2025',1,2,1,2),
 (5,105,1,'ADM1005','2019-06-03','APP5005','2024-2025',1,3,2,1),
 (6,106,1,'ADM1006','2024-06-03','APP5006','2024-2025',1,5,1,2);
INSERT INTO student_personal_details (id, student_id, first_name, middle_name, last_name, gender, dob, age, pob, blood_group, mtongue, religion, nationality, language_spoke_at_home, photo_url) VALUES
 (1,1,'Aarav','','Sharma','Male','2012-04-15','12','Chennai','B+','Hindi','Hindu','Indian','Hindi','/photos/student1.jpeg'),
 (2,2,'Diya','','Patel','Female','2014-09-02','10','Ahmedabad','O+','Gujarati','Hindu','Indian','Gujarati','/photos/student2.jpeg'),
 (3,3,'Kabir','','Patel','Male','2010-01-20','14','Ahmedabad','O+','Gujarati','Hindu','Indian','Gujarati','/photos/student1.jpeg'),
 (4,4,'Meera','','Iyer','Female','2014-11-11','10','Chennai','A+','Tamil','Hindu','Indian','Tamil','/photos/student2.jpeg'),
 (5,5,'Rohan','','Iyer','Male','2012-02-28','12','Chennai','A+','Tamil','Hindu','Indian','Tamil','/photos/student1.jpeg'),
 (6,6,'Anya','','Menon','Female','2019-05-05','5','Kochi','B-','Malayalam','Hindu','Indian','Malayalam','/photos/student2.jpeg');
INSERT INTO student_contact_details (id, student_id, address1, address2, city, state, pin_code, country_id, contact_no, email)
 SELECT id, id, (id * 3) || ' Garden Street', 'Near City Park', 'Chennai', 'Tamil Nadu', '6000' || (10 + id), 1, '98410000' || (10 + id), (SELECT uname FROM users WHERE users.id = students.user_id) FROM students;
INSERT INTO student_passports (id, student_id, passport_no, place_of_issue, date_of_issue, date_of_expiry)
 SELECT id, id, 'P' || (4500000 + id), 'Chennai', '2022-01-10', '2032-01-09' FROM students;
-- parent_type 1 father, 2 mother
INSERT INTO kid_parents (student_id, parent_type, name, contact, contact_flag, email, phone_no, dob, occupation, photo_url, wedding_day)
 SELECT s.id, p.t, CASE p.t WHEN 1 THEN 'Mr ' ELSE 'Mrs ' END || d.last_name, '12 Lake View', 1, CASE p.t WHEN 1 THEN 'father' ELSE 'mother' END || s.id || '@example.org', '98420000' || (s.id * 10 + p.t), CASE p.t WHEN 1 THEN '1980-05-10' ELSE '1983-07-22' END, CASE p.t WHEN 1 THEN 'Engineer' ELSE 'Doctor' END, '/photos/parent' || p.t || '.jpeg', '2008-02-14'
 FROM students s JOIN student_personal_details d ON d.student_id = s.id, (SELECT 1 AS t UNION ALL SELECT 2) p;

-- attendance: every day of this month and the last one up to today; Sundays are holidays ('H'),
-- every seventh day absent ('0'), the rest present ('1')
WITH RECURSIVE days(d) AS (SELECT date('now','localtime','start of month','-1 month') UNION ALL SELECT date(d,'+1 day') FROM days WHERE d < date('now','localtime'))
INSERT INTO attendances (student_id, day, status, reason, location_id, created_date, modified_date)
 SELECT s.id, d, CASE WHEN strftime('%w', d) = '0' THEN 'H' WHEN (CAST(strftime('%d', d) AS INTEGER) + s.id) % 7 = 0 THEN '0' ELSE '1' END,
  CASE WHEN strftime('%w', d) = '0' THEN 'Sunday' WHEN (CAST(strftime('%d', d) AS INTEGER) + s.id) % 7 = 0 THEN 'Fever' ELSE '' END, 1, d || ' 09:00:00', d || ' 09:00:00'
 FROM students s, days;
-- and two absent days in the same month a year earlier, which that month's counts leave out
INSERT INTO attendances (student_id, day, status, reason, location_id, created_date, modified_date)
 SELECT s.id, date('now','localtime','start of month','-13 months','+' || k.n || ' days'), '0', 'Fever', 1, datetime('now','localtime','-1 years'), datetime('now','localtime','-1 years')
 FROM students s, (SELECT 1 AS n UNION ALL SELECT 2) k;

-- fees: term 1 paid (with receipts), term 2 half paid (pending), term 3 not paid
INSERT INTO fee_terms (id, name, location_id, enddate) VALUES (1,'Term 1',1,date('now','localtime','-60 days')),(2,'Term 2',1,date('now','localtime','+10 days')),(3,'Term 3',1,date('now','localtime','+100 days')),(4,'Term 1',2,date('now','localtime','+20 days'));
INSERT INTO fee_types (id, name, amount) VALUES (1,'Tuition Fee',15000),(2,'Activity Fee',2000);
INSERT INTO fee_class_maps (id, school_class_id, fee_term_id, fee_type_id)
 SELECT (c.id - 1) * 6 + (t.id - 1) * 2 + f.id, c.id, t.id, f.id FROM school_classes c, fee_terms t, fee_types f WHERE c.location_id = t.location_id;
INSERT INTO fee_concession_maps (id, fee_class_map_id, student_id, consession_amount, concession_approval_status) VALUES (1, 11, 1, 1000, 'PENDING');
INSERT INTO student_fee_collections (student_id, fee_class_map_id, fee_term_name, amount_paid, paid_date, pdf_receipt)
 SELECT s.id, m.id, t.name, f.amount, date('now','localtime','-' || (70 - 50 * (t.id - 1)) || ' days'), '/receipts/receipt_term' || t.id || '.pdf'
 FROM students s JOIN class_section_maps c ON c.id = s.class_section_map_id JOIN fee_class_maps m ON m.school_class_id = c.school_class_id JOIN fee_terms t ON t.id = m.fee_term_id JOIN fee_types f ON f.id = m.fee_type_id
 WHERE t.name = 'Term 1' OR (t.name = 'Term 2' AND f.id = 1);
INSERT INTO fee_structures (id, content_type_id, title, fee_structure_details, location_id, modified_date) VALUES
 (1,4,'Fee Structure 2024-25','/add/fees/fee_structure.pdf',1,datetime('now','localtime','-90 days')),
 (2,2,'Transport Fees','<p>Transport fees are Rs. 5000 a term, paid with the tuition fee.</p>',1,datetime('now','localtime','-80 days'));

-- exams and results
INSERT INTO exams (id, exam_name, location_id, is_active, start_date, end_date) VALUES
 (1,'Unit Test 1',1,1,date('now','localtime','-120 days'),date('now','localtime','-115 days')),
 (2,'Mid Term',1,1,date('now','localtime','-70 days'),date('now','localtime','-60 days')),
 (3,'Unit Test 2',1,1,date('now','localtime','-20 days'),date('now','localtime','-15 days')),
 (4,'Annual Exam',1,1,date('now','localtime','+40 days'),date('now','localtime','+50 days'));
INSERT INTO exam_scores (exam_id, student_id, subject_name, marks, max_marks, is_failed, pdf_receipt)
 SELECT e.id, s.id, sub.subject_name, 50 + (s.id * 7 + e.id * 11 + sub.id * 5) % 48, 100, CASE WHEN s.id = 4 AND e.id = 1 AND sub.id = 2 THEN 1 ELSE 0 END, '/reports/report_card.pdf'
 FROM exams e, students s, subjects sub WHERE e.id <= 3 AND s.class_section_map_id <> 5;
UPDATE exam_scores SET marks = 28 WHERE is_failed = 1;
INSERT INTO grades (id, grade, min_marks, max_marks, grade_points) VALUES (1,'A1',91,100,10),(2,'A2',81,90,9),(3,'B1',71,80,8),(4,'B2',61,70,7),(5,'C1',51,60,6),(6,'C2',41,50,5),(7,'D',33,40,4),(8,'E',0,32,0);
INSERT INTO exam_schedule_class_subject_maps (exam_id, class_subject_map_id, exam_date, start_time, end_time)
 SELECT 4, id, date('now','localtime','+' || (39 + subject_id) || ' days'), '09:30:00', '12:30:00' FROM class_subject_maps;
INSERT INTO exam_timetables (id, school_class_id, content_type_id, title, timetable, location_id, modified_date) VALUES
 (1,1,4,'Annual Exam Timetable','/add/exams/exam_timetable.pdf',1,datetime('now','localtime','-3 days')),
 (2,2,4,'Annual Exam Timetable','/add/exams/exam_timetable.pdf',1,datetime('now','localtime','-3 days')),
 (3,2,2,'Unit Test 2 Schedule','<p>Unit Test 2: English Monday, Mathematics Wednesday, Science Friday.</p>',1,datetime('now','localtime','-30 days')),
 (4,3,4,'Annual Exam Timetable','/add/exams/exam_timetable.pdf',1,datetime('now','localtime','-3 days')),
 (5,4,2,'Assessment Week','<p>Observation-based assessment all week.</p>',1,datetime('now','localtime','-3 days'));
-- CBSE reports: middle school (Grades 5 and 7) and senior (Grade 9); periodic tests out of 20, terms out of 100
INSERT INTO cbse_cce_report_middles (name, user_id, class, section, subject, pa1, nb1, se1, pa1_total, pa1_t1, t1_se2, t1_nb2, hye1, t1_total, grade1, pa2, nb2, se2, pa2_total, pa2_t2, hye2, t2_se2, t2_nb2, t2_total, grade2, remarks, result, pdf_receipt, created, modified, term1_grade, term2_grade)
 SELECT d.first_name || ' ' || d.last_name, s.user_id, c.class_name, sec.section_name, sub.subject_name, 8, 4, 4, 16, 9, 5, 4, 60 + sub.id * 4, 78 + sub.id * 4, 'A', 7, 5, 4, 16, 8, 62 + sub.id * 3, 4, 5, 79 + sub.id * 3, 'A', 'Good progress', 'Promoted', '/reports/report_card.pdf', datetime('now','localtime','-30 days'), datetime('now','localtime','-30 days'), CASE WHEN sub.id = 1 THEN 'B1' ELSE 'A2' END, 'A2'
 FROM students s JOIN student_personal_details d ON d.student_id = s.id JOIN class_section_maps m ON m.id = s.class_section_map_id JOIN school_classes c ON c.id = m.school_class_id JOIN sections sec ON sec.id = m.section_id, subjects sub
 WHERE m.school_class_id IN (1, 2);
INSERT INTO cbse_cce_reports (name, user_id, class, section, subject, pa1, nb1, se1, pa1_total, pa1_t1, t1_se2, t1_nb2, hye1, t1_total, grade1, pa2, nb2, se2, pa2_total, pa2_t2, hye2, t2_se2, t2_nb2, t2_total, grade2, remarks, result, pdf_receipt, created, modified, term1_grade, term2_grade)
 SELECT name, 103, 'Grade 9', 'A', subject, pa1, nb1, se1, pa1_total, pa1_t1, t1_se2, t1_nb2, hye1 - 5, t1_total - 5, grade1, pa2, nb2, se2, pa2_total, pa2_t2, hye2, t2_se2, t2_nb2, t2_total, grade2, remarks, result, pdf_receipt, created, modified, term1_grade, term2_grade FROM cbse_cce_report_middles WHERE user_id = 102;
UPDATE cbse_cce_reports SET name = 'Kabir Patel';
INSERT INTO cbse_student_co_scholastics (user_id, term_name, cbse_co_scholastic_name, grade, teacher_comment)
 SELECT s.user_id, t.n, a.name, a.grade, a.comment FROM students s, (SELECT '1' AS n UNION ALL SELECT '2') t,
 (SELECT 'Work Education' AS name, 'A' AS grade, 'Neat and careful work' AS comment UNION ALL SELECT 'Art Education','B','Creative' UNION ALL SELECT 'Health and Physical Education','A','Active in sports') a
 WHERE s.class_section_map_id <> 5;
-- IB PYP reports for Anya (user 106)
INSERT INTO ibpyp_custom_reports (user_id, subject, category, sub_category, grade_exam1, grade_exam2, grade_exam3) VALUES
 (106,'English','Language','Listening and speaking','ME','ME','EE'),(106,'English','Language','Reading','AE','ME','ME'),
 (106,'Mathematics','Numeracy','Number','ME','EE','EE'),(106,'Mathematics','Numeracy','Shape and space','AE','ME','ME'),
 (106,'EVS','Unit of inquiry','Who we are','ME','ME','EE'),(106,'Art','Arts','Visual arts','EE','EE','EE');
INSERT INTO ibpyp_exam_scores (user_id, exam_code, exam_name, subject_name, grade, character, competence, remarks) VALUES
 (106,'IM1','IM 1','English','A','Curious','Communicator','Reads with interest'),(106,'IM1','IM 1','Mathematics','B','Thinker','Inquirer','Counts to 50'),
 (106,'IM2','IM 2','English','A','Caring','Communicator','Speaks clearly'),(106,'OSE','OSE','Mathematics','A','Reflective','Thinker','Good number sense');
INSERT INTO ibpyp_skill_enhancement_reports (user_id, exam_name, term1, term2, attendance_term1, attendance_term2, total_attendance, facilitator_comment, promoted) VALUES
 (106,'OSE','A','A','92','95','187','A cheerful and curious learner','Promoted to IK II');
INSERT INTO ibpyp_co_scholastic_final_reports (user_id, height, weight, att_jun_sep, att_oct_dec, att_jan_mar, working_jun_sep, working_oct_dec, working_jan_mar, facilitator_comment1, facilitator_comment2, facilitator_comment3) VALUES
 (106,108,18,'70','52','55','74','55','58','Settled in well','Enjoys group play','Ready for IK II');

-- diary: daily homework today and on two earlier days, weekend (2) and holiday (1) assignments
INSERT INTO daily_home_works (class_subject_map_id, teacher_comments, created_by, created_date, modified_date)
 SELECT m.id, sub.subject_name || ': ' || CASE k.n WHEN 0 THEN 'finish exercise 4 and revise today''s lesson' WHEN 2 THEN 'read the next chapter' ELSE 'practise the worksheet' END,
  CASE m.employee_id WHEN 1 THEN 201 ELSE 202 END, datetime('now','localtime','start of day','+8 hours','-' || k.n || ' days'), datetime('now','localtime','start of day','+8 hours','-' || k.n || ' days')
 FROM class_subject_maps m JOIN subjects sub ON sub.id = m.subject_id, (SELECT 0 AS n UNION ALL SELECT 2 UNION ALL SELECT 5) k;
INSERT INTO home_works (school_class_id, class_section_map_id, subject_id, assignment_type, content_type_id, teacher_comments, assignment_details, location_id, created_date, modified_date)
 SELECT c.id, m.id, 2, a.t, a.ct, a.title, a.details, c.location_id, datetime('now','localtime','-' || a.age || ' days'), datetime('now','localtime','-' || a.age || ' days')
 FROM school_classes c JOIN class_section_maps m ON m.school_class_id = c.id AND m.section_id = 1,
 (SELECT 2 AS t, 2 AS ct, 'Weekend practice' AS title, '<p>Solve ten sums from page 42 and learn the spellings list.</p>' AS details, 2 AS age
  UNION ALL SELECT 2, 4, 'Weekend worksheet', '/add/homework/weekend_worksheet.pdf', 9
  UNION ALL SELECT 1, 2, 'Summer project', '<p>Make a model of the water cycle and write five lines about it.</p>', 20
  UNION ALL SELECT 1, 4, 'Holiday homework', '/add/homework/holiday_homework.pdf', 21
  UNION ALL SELECT 1, 1, 'Reading list', 'http://school.example/app/webroot/myschool_files/reading.html', 22) a;
INSERT INTO timetables (content_type_id, school_class_id, location_id, timetable_details, created_date, modified_date, class_section_map_id, title, is_active)
 SELECT 4, school_class_id, location_id, '/add_timetable.pdf', datetime('now','localtime','-50 days'), datetime('now','localtime','-50 days'), id, 'Class timetable', 1 FROM class_section_maps;
INSERT INTO class_syllabus (school_class_id, content_type_id, title, syllabus, location_id, modified_date)
 SELECT id, 4, 'Syllabus ' || class_name, '/add/syllabus/syllabus.pdf', location_id, datetime('now','localtime','-100 days') FROM school_classes
 UNION ALL SELECT id, 2, 'Term 2 topics', '<p>Fractions, plants, grammar: tenses.</p>', location_id, datetime('now','localtime','-40 days') FROM school_classes;
INSERT INTO portions (content_type_id, portion_details, school_class_id, location_id, title, subject_id, created_date, modified_date, subject_name, is_active)
 SELECT CASE s.id WHEN 2 THEN 4 ELSE 2 END, CASE s.id WHEN 2 THEN '/add_portions.pdf' ELSE '<p>' || s.subject_name || ': chapters 5 to 8 for Unit Test 2.</p>' END, c.id, c.location_id, 'Portions ' || s.subject_name, s.id,
  datetime('now','localtime','-25 days'), datetime('now','localtime','-25 days'), s.subject_name, 1
 FROM school_classes c, subjects s WHERE c.id IN (1, 2);

-- circulars (type 5) from the principal, class messages (type 1) from the teachers, staff
-- notifications (type 7); status 1 pending, 2 approved, 3 rejected
INSERT INTO notifications (id, subject, message, attachment, notification_type_id, status_type_id, sender, receiver, location_id, created_date, modified_date) VALUES
 (1,'Annual Day','The Annual Day will be held in the school auditorium. Parents are welcome.','/circulars/annual_day.pdf',5,2,203,'Lakshmi Nair - ALL CLASSES - ALL SECTIONS',1,datetime('now','localtime','-6 days'),datetime('now','localtime','-6 days')),
 (2,'Holiday','The school stays closed on Friday for the local festival.','',5,2,203,'Lakshmi Nair - ALL CLASSES - ALL SECTIONS',1,datetime('now','localtime','-2 days'),datetime('now','localtime','-2 days')),
 (3,'Sports kit','All students must bring their sports kit on Wednesdays.','',5,1,203,'Lakshmi Nair - ALL CLASSES - ALL SECTIONS',1,datetime('now','localtime','-1 days'),datetime('now','localtime','-1 days')),
 (4,'Uniform change','Winter uniform from next month.','',5,3,203,'Lakshmi Nair - ALL CLASSES - ALL SECTIONS',1,datetime('now','localtime','-9 days'),datetime('now','localtime','-9 days')),
 (5,'Class message','Please sign the test papers and send them back tomorrow.','',1,2,201,'Ravi Kumar - Grade 5 - A - ALL STUDENTS',1,datetime('now','localtime','-1 days'),datetime('now','localtime','-1 days')),
 (6,'Class message','Science project models are due on Monday.','',1,2,202,'Sunita Rao - Grade 7 - A - ALL STUDENTS',1,datetime('now','localtime','-3 days'),datetime('now','localtime','-3 days')),
 (7,'Class message','Bring a notebook for the library period.','',1,1,201,'Ravi Kumar - Grade 5 - B - ALL STUDENTS',1,datetime('now','localtime','-1 days'),datetime('now','localtime','-1 days')),
 (8,'Staff meeting','Staff meeting on Thursday at 3 pm in the conference room.','',7,2,203,'Lakshmi Nair - ALL Teachers',1,datetime('now','localtime','-2 days'),datetime('now','localtime','-2 days')),
 (9,'Report cards','Please upload the Unit Test 2 marks by Friday.','',7,2,203,'Lakshmi Nair - ALL Teachers',1,datetime('now','localtime','-5 days'),datetime('now','localtime','-5 days')),
 (10,'Welcome','Classes at North Campus start at 8:30.','',5,2,204,'Vikram Singh - ALL CLASSES - ALL SECTIONS',2,datetime('now','localtime','-4 days'),datetime('now','localtime','-4 days'));
INSERT INTO sender_receiver_maps (notification_id, senderid, receiverid, view_status)
 SELECT n.id, n.sender, s.user_id, 'false' FROM notifications n JOIN students s ON s.location_id = n.location_id WHERE n.notification_type_id = 5
 UNION ALL SELECT 5, 201, user_id, 'false' FROM students WHERE class_section_map_id = 1
 UNION ALL SELECT 6, 202, user_id, 'false' FROM students WHERE class_section_map_id = 3
 UNION ALL SELECT 7, 201, user_id, 'false' FROM students WHERE class_section_map_id = 2
 UNION ALL SELECT n.id, 203, u.id, 'false' FROM notifications n, users u WHERE n.notification_type_id = 7 AND u.id IN (201, 202);
INSERT INTO conversations (id, topic_id, subject, message, created_date, modified_date) VALUES (1,1,'Homework','Could you share the worksheet again?',datetime('now','localtime','-1 days'),datetime('now','localtime','-1 days'));
INSERT INTO conversation_maps (id, conversation_id, topic_id, sender_id, receiver_id, status, read_status, modified_date) VALUES (1,1,1,101,202,'ACTIVE','UNREAD',datetime('now','localtime','-1 days'));

-- events: 1 special day, 2 news and field trips, 3 meetings, 4 exams, 5 polls, 6 celebrations;
-- class events reach students through event_maps; STAFF_EVENT rows are between staff
INSERT INTO events (id, event_name, event_description, event_type_id, event_type_name, location_id, receiver, venue, start_date, end_date, event_time, end_time, status_type_id, poll_status, created_date, modified_date) VALUES
 (1,'Parents meeting','Discussion of Unit Test 2 results.',3,'STUDENT_EVENT',1,'Sunita Rao - Grade 7 - A','Room 12',date('now','localtime','+3 days'),date('now','localtime','+3 days'),'10:00:00','11:00:00',2,0,datetime('now','localtime','-4 days'),datetime('now','localtime','-4 days')),
 (2,'Parents meeting','Reading progress review.',3,'STUDENT_EVENT',1,'Ravi Kumar - Grade 5 - A','Room 3',date('now','localtime','+5 days'),date('now','localtime','+5 days'),'09:30:00','10:30:00',2,0,datetime('now','localtime','-2 days'),datetime('now','localtime','-2 days')),
 (3,'Museum trip','Should the class visit the science museum next month?',5,'STUDENT_EVENT',1,'Ravi Kumar - Grade 7 - A','School',date('now','localtime','+20 days'),date('now','localtime','+20 days'),'',  '',2,0,datetime('now','localtime','-3 days'),datetime('now','localtime','-3 days')),
 (4,'Science museum visit','A day trip to the science museum. Buses leave at 8 am.',2,'STUDENT_EVENT',1,'Lakshmi Nair - ALL CLASSES - ALL SECTIONS','Science Museum',date('now','localtime','+12 days'),date('now','localtime','+12 days'),'08:00:00','15:00:00',2,0,datetime('now','localtime','-5 days'),datetime('now','localtime','-5 days')),
 (5,'Annual Day','Dances, songs and the prize giving.',6,'STUDENT_EVENT',1,'Lakshmi Nair - ALL CLASSES - ALL SECTIONS','Auditorium',date('now','localtime','+15 days'),date('now','localtime','+15 days'),'17:00:00','20:00:00',2,0,datetime('now','localtime','-6 days'),datetime('now','localtime','-6 days')),
 (6,'Independence Day','Flag hoisting on the school ground.',1,'STUDENT_EVENT',1,'Lakshmi Nair - ALL CLASSES - ALL SECTIONS','School ground',date('now','localtime','+25 days'),date('now','localtime','+25 days'),'08:00:00','09:00:00',2,0,datetime('now','localtime','-6 days'),datetime('now','localtime','-6 days')),
 (7,'Annual Exam','Annual examinations for all classes.',4,'STUDENT_EVENT',1,'Lakshmi Nair - ALL CLASSES - ALL SECTIONS','Classrooms',date('now','localtime','+40 days'),date('now','localtime','+50 days'),'09:30:00','12:30:00',2,0,datetime('now','localtime','-6 days'),datetime('now','localtime','-6 days')),
 (8,'Extra class','Should we hold an extra Maths class on Saturday?',5,'STUDENT_EVENT',1,'Ravi Kumar - Grade 5 - A','Room 3',date('now','localtime','+6 days'),date('now','localtime','+6 days'),'',  '',1,0,datetime('now','localtime','-1 days'),datetime('now','localtime','-1 days')),
 (9,'Parents meeting','Behaviour review.',3,'STUDENT_EVENT',1,'Ravi Kumar - Grade 5 - B','Room 4',date('now','localtime','+7 days'),date('now','localtime','+7 days'),'11:00:00','12:00:00',1,0,datetime('now','localtime','-1 days'),datetime('now','localtime','-1 days')),
 (10,'Zoo visit','A half day trip to the zoo.',2,'STUDENT_EVENT',1,'Ravi Kumar - Grade 5 - A','City Zoo',date('now','localtime','+9 days'),date('now','localtime','+9 days'),'08:30:00','12:30:00',1,0,datetime('now','localtime','-1 days'),datetime('now','localtime','-1 days')),
 (11,'Picnic','Class picnic in the park.',2,'STUDENT_EVENT',1,'Ravi Kumar - Grade 5 - B','City Park',date('now','localtime','+8 days'),date('now','localtime','+8 days'),'09:00:00','13:00:00',3,0,datetime('now','localtime','-8 days'),datetime('now','localtime','-8 days')),
 (12,'Uniform vote','Should the summer uniform change?',5,'STUDENT_EVENT',1,'Ravi Kumar - Grade 7 - A','School',date('now','localtime','+4 days'),date('now','localtime','+4 days'),'',  '',3,0,datetime('now','localtime','-8 days'),datetime('now','localtime','-8 days')),
 (13,'Teachers day','Celebration for the staff.',6,'STAFF_EVENT',1,'Lakshmi Nair - ALL Teachers','Staff room',date('now','localtime','+11 days'),date('now','localtime','+11 days'),'15:00:00','16:00:00',2,0,datetime('now','localtime','-3 days'),datetime('now','localtime','-3 days')),
 (14,'Workshop','Teacher training workshop on assessment.',2,'STAFF_EVENT',1,'Lakshmi Nair - ALL Teachers','Library',date('now','localtime'),date('now','localtime','+1 days'),'14:00:00','16:00:00',2,0,datetime('now','localtime','-3 days'),datetime('now','localtime','-3 days')),
 (15,'Staff meeting','Monthly staff meeting.',3,'STAFF_EVENT',1,'Lakshmi Nair - ALL Teachers','Conference room',date('now','localtime'),date('now','localtime'),'15:00:00','16:00:00',2,0,datetime('now','localtime','-2 days'),datetime('now','localtime','-2 days')),
 (16,'Founders day','Founders day assembly.',1,'STAFF_EVENT',1,'Lakshmi Nair - ALL Teachers','Auditorium',date('now','localtime','+30 days'),date('now','localtime','+30 days'),'',  '',2,0,datetime('now','localtime','-3 days'),datetime('now','localtime','-3 days')),
 (17,'Sports meet','Inter-house sports meet.',2,'STUDENT_EVENT',2,'Vikram Singh - ALL CLASSES - ALL SECTIONS','North ground',date('now','localtime','+14 days'),date('now','localtime','+14 days'),'08:00:00','13:00:00',2,0,datetime('now','localtime','-2 days'),datetime('now','localtime','-2 days'));
-- class events: sender is the teacher (or principal) named in receiver, receivers are the class's students
INSERT INTO event_maps (event_id, senderid, receiverid)
 SELECT e.id, CASE WHEN e.receiver LIKE 'Ravi%' THEN 201 WHEN e.receiver LIKE 'Sunita%' THEN 202 WHEN e.receiver LIKE 'Vikram%' THEN 204 ELSE 203 END, s.user_id
 FROM events e JOIN students s ON s.location_id = e.location_id JOIN class_section_maps m ON m.id = s.class_section_map_id JOIN school_classes c ON c.id = m.school_class_id JOIN sections sec ON sec.id = m.section_id
 WHERE e.event_type_name = 'STUDENT_EVENT' AND (e.receiver LIKE '%- ALL CLASSES -%' OR e.receiver LIKE '%- ' || c.class_name || ' - ' || sec.section_name)
 UNION ALL SELECT id, 203, 201 FROM events WHERE event_type_name = 'STAFF_EVENT'
 UNION ALL SELECT id, 203, 202 FROM events WHERE event_type_name = 'STAFF_EVENT';
INSERT INTO event_class_section_maps (event_id, class_section_map_id)
 SELECT e.id, m.id FROM events e, class_section_maps m JOIN school_classes c ON c.id = m.school_class_id JOIN sections sec ON sec.id = m.section_id
 WHERE e.event_type_name = 'STUDENT_EVENT' AND m.location_id = e.location_id AND (e.receiver LIKE '%- ALL CLASSES -%' OR e.receiver LIKE '%- ' || c.class_name || ' - ' || sec.section_name);
-- Rohan (student 5) has answered the museum poll; Aarav (student 1) has not
INSERT INTO poll_events (event_id, student_id, poll_choice_type_id, created_date) VALUES (3,5,1,datetime('now','localtime','-2 days'));
INSERT INTO gallery_groups (id, name, location_id, thumb_image, modified_date) VALUES
 (1,'Annual Day',1,'/gallery/photo1.jpg',datetime('now','localtime','-10 days')),
 (2,'Sports Day',1,'/gallery/photo2.jpg',datetime('now','localtime','-30 days')),
 (3,'North Campus opening',2,'/gallery/photo3.jpg',datetime('now','localtime','-60 days'));
INSERT INTO galleries (id, gallery_group_id, file_type, file_url) VALUES
 (1,1,'IMAGE','gallery/photo1.jpg'),(2,1,'IMAGE','gallery/photo2.jpg'),(3,1,'IMAGE','gallery/photo3.jpg'),
 (4,1,'VIDEO','http://school.example/app/webroot/myschool_files/gallery/clip.mp4'),
 (5,2,'IMAGE','gallery/photo2.jpg'),(6,2,'IMAGE','gallery/photo3.jpg'),(7,3,'IMAGE','gallery/photo1.jpg');

-- about the school; content types: 1 link, 2 text, 3 image, 4 PDF
INSERT INTO school_details (id, school_profile, modified_date) VALUES (1,'<h2>Edify School</h2><img src="../../app/webroot/myschool_files/images/logo.png"/><p>Founded in 1995, Edify School has two campuses and teaches the CBSE and IB PYP programmes.</p>',datetime('now','localtime','-200 days'));
INSERT INTO director_desks (id, content_type_id, name, message, photo_url, attachment, location_id, created_date, modified_date) VALUES
 (1,2,'Arjun Mehta','From the director','/photos/teacher.jpeg','<p>Dear parents, welcome to a new school year full of learning.</p>',1,datetime('now','localtime','-20 days'),datetime('now','localtime','-20 days')),
 (2,4,'Arjun Mehta','Annual report','/photos/teacher.jpeg','/director/annual_report.pdf',1,datetime('now','localtime','-40 days'),datetime('now','localtime','-40 days')),
 (3,1,'Arjun Mehta','Our school website','/photos/teacher.jpeg','http://school.example/app/webroot/myschool_files/reading.html',1,datetime('now','localtime','-60 days'),datetime('now','localtime','-60 days')),
 (4,3,'Arjun Mehta','Campus photo','/photos/teacher.jpeg','/gallery/photo1.jpg',1,datetime('now','localtime','-70 days'),datetime('now','localtime','-70 days'));
INSERT INTO academic_director_desks (id, content_type_id, name, message, photo_url, attachment, location_id, created_date, modified_date) VALUES
 (1,2,'Lakshmi Nair','Academic plan','/photos/teacher2.jpeg','<p>This term we focus on reading and problem solving.</p>',1,datetime('now','localtime','-15 days'),datetime('now','localtime','-15 days')),
 (2,4,'Lakshmi Nair','Curriculum guide','/photos/teacher2.jpeg','/director/curriculum.pdf',1,datetime('now','localtime','-45 days'),datetime('now','localtime','-45 days'));
INSERT INTO newsletters (id, content_type_id, location_id, title, news, created_date, modified_date) VALUES
 (1,4,1,'Newsletter - this month','/add/newsletters/newsletter.pdf',datetime('now','localtime','-7 days'),datetime('now','localtime','-7 days')),
 (2,2,1,'Sports news','<p>Our under-14 team won the district football cup.</p>',datetime('now','localtime','-14 days'),datetime('now','localtime','-14 days')),
 (3,1,1,'School blog','http://school.example/app/webroot/myschool_files/reading.html',datetime('now','localtime','-21 days'),datetime('now','localtime','-21 days')),
 (4,2,2,'North Campus news','<p>The new library opened this week.</p>',datetime('now','localtime','-5 days'),datetime('now','localtime','-5 days'));
INSERT INTO acheivements (id, content_type_id, location_id, title, acheivement, created_date, modified_date) VALUES
 (1,2,1,'Science olympiad','<p>Three students won gold medals at the state science olympiad.</p>',datetime('now','localtime','-12 days'),datetime('now','localtime','-12 days')),
 (2,4,1,'Board results','/add/achievements/board_results.pdf',datetime('now','localtime','-90 days'),datetime('now','localtime','-90 days')),
 (3,3,1,'Art exhibition','/add/gallery/photo3.jpg',datetime('now','localtime','-30 days'),datetime('now','localtime','-30 days'));
INSERT INTO calendars (id, content_type_id, title, location_id, created_date, calender_details, modified_date) VALUES
 (1,4,'Academic calendar 2024-25',1,datetime('now','localtime','-150 days'),'/add/calendar/calendar.pdf',datetime('now','localtime','-150 days')),
 (2,2,'Holidays this term',1,datetime('now','localtime','-20 days'),'<p>Diwali break: five days. Winter break: ten days.</p>',datetime('now','localtime','-20 days'));
INSERT INTO canteen_menus (id, content_type_id, title, menu_details, location_id, modified_date) VALUES
 (1,2,'This week''s menu','<p>Monday: idli and sambar. Tuesday: pulao. Wednesday: chapati and dal.</p>',1,datetime('now','localtime','-2 days')),
 (2,4,'Monthly menu','/add/canteen/menu.pdf',1,datetime('now','localtime','-20 days'));
INSERT INTO telephone_timings (id, weekday_id, timing) VALUES (1,1,'09:00 - 16:00'),(2,2,'09:00 - 16:00'),(3,3,'09:00 - 16:00'),(4,4,'09:00 - 16:00'),(5,5,'09:00 - 14:00'),(6,6,'10:00 - 12:00');
INSERT INTO clubs (club_type_id, club_type_name, class_section_map_id, class, section, content_type_id, pdf_title, pdf_reciept, created, modified)
 SELECT 1, 'Science Club', m.id, c.class_name, sec.section_name, 4, 'Science Club plan', '/add/clubs/science_club.pdf', datetime('now','localtime','-30 days'), datetime('now','localtime','-30 days')
 FROM class_section_maps m JOIN school_classes c ON c.id = m.school_class_id JOIN sections sec ON sec.id = m.section_id WHERE m.location_id = 1
 UNION ALL SELECT 2, 'Music Club', 3, 'Grade 7', 'A', 2, 'Music Club practice', '<p>Practice every Thursday after school.</p>', datetime('now','localtime','-10 days'), datetime('now','localtime','-10 days');
INSERT INTO house_class_maps (house_type_id, house_type_name, class_section_map_id, class, section, content_type_id, pdf_title, pdf_reciept, created, modified)
 SELECT 1 + (m.id % 2), CASE m.id % 2 WHEN 0 THEN 'Red House' ELSE 'Blue House' END, m.id, c.class_name, sec.section_name, 4, 'House points', '/add/houses/house_points.pdf', datetime('now','localtime','-20 days'), datetime('now','localtime','-20 days')
 FROM class_section_maps m JOIN school_classes c ON c.id = m.school_class_id JOIN sections sec ON sec.id = m.section_id WHERE m.location_id = 1;

-- the driver's route
INSERT INTO routes (id, route_name, vehicle_no, driver_user_id) VALUES (1,'Route 1 - Lake Road','TN 01 AB 1234',206),(2,'Route 2 - Hill Street','TN 01 CD 5678',NULL);
INSERT INTO route_stops (route_id, stop_order, stop_name, pickup_time) VALUES (1,1,'Lake Road','07:30'),(1,2,'Park Lane','07:40'),(1,3,'Garden Street','07:50'),(1,4,'City Park','08:00'),(1,5,'School','08:15'),(2,1,'Hill Street','07:35'),(2,2,'North Campus','08:05');

-- the chairman's charts: admissions, enquiries and fee collections of the last 10 days
WITH RECURSIVE n(k) AS (SELECT 0 UNION ALL SELECT k + 1 FROM n WHERE k < 9)
INSERT INTO admissions (location_id, school_class_id, admission_date)
 SELECT c.location_id, c.id, date('now','localtime','-' || n.k || ' days') FROM n, school_classes c, (SELECT 1 AS r UNION ALL SELECT 2) r WHERE (n.k + c.id + r.r) % 3 <> 0;
WITH RECURSIVE n(k) AS (SELECT 0 UNION ALL SELECT k + 1 FROM n WHERE k < 9)
INSERT INTO enquiries (location_id, kind, enquiry_date)
 SELECT l.id, t.kind, date('now','localtime','-' || n.k || ' days') FROM n, locations l, (SELECT 'call' AS kind, 1 AS w UNION ALL SELECT 'enquiry', 2 UNION ALL SELECT 'visit', 3 UNION ALL SELECT 'call', 4) t WHERE (n.k + l.id + t.w) % 4 <> 0;
WITH RECURSIVE n(k) AS (SELECT 0 UNION ALL SELECT k + 1 FROM n WHERE k < 9)
INSERT INTO fee_collections (location_id, amount, collected_date)
 SELECT l.id, 5000 + ((n.k * 7 + l.id * 3) % 10) * 2500, date('now','localtime','-' || n.k || ' days') FROM n, locations l;
-- an approved poll for Grade 7 A that only the poll vote test answers (Aarav, user 101)
INSERT INTO events (id, event_name, event_description, event_type_id, event_type_name, location_id, receiver, venue, start_date, end_date, event_time, end_time, status_type_id, poll_status, created_date, modified_date) VALUES
 (801,'Library hours','Should the library stay open until 5 pm?',5,'STUDENT_EVENT',1,'Ravi Kumar - Grade 7 - A','School',date('now','localtime','+10 days'),date('now','localtime','+10 days'),'','',2,0,datetime('now','localtime','-1 days'),datetime('now','localtime','-1 days'));
INSERT INTO event_maps (event_id, senderid, receiverid) VALUES (801,201,101);
INSERT INTO event_class_section_maps (event_id, class_section_map_id) VALUES (801,3);

-- a poll at North Campus (its head's Events list shows it, not Main Campus polls);
-- a parent's feedback to the principal (the Feedback tab)
INSERT INTO events (event_name, event_description, event_type_id, event_type_name, location_id, receiver, venue, start_date, end_date, event_time, end_time, status_type_id, poll_status, created_date, modified_date) VALUES
 ('Library hours','Should the library stay open until 5 pm?',5,'STUDENT_EVENT',2,'Vikram Singh - Grade 6 - A','Library',date('now','localtime','+10 days'),date('now','localtime','+10 days'),'','',2,0,datetime('now','localtime','-1 days'),datetime('now','localtime','-1 days'));
INSERT INTO event_maps (event_id, senderid, receiverid) SELECT id, 204, 204 FROM events WHERE event_name = 'Library hours' AND location_id = 2;
INSERT INTO feedbacks (sender_id, receiver_id, subject, message, created_date) VALUES (101,203,'Bus timing','The morning bus reaches our stop ten minutes late.',datetime('now','localtime','-1 days'));

-- Rohan (student 5, of the login holding two children) has paid Term 3's tuition, so his fees differ from his sister's
INSERT INTO student_fee_collections (student_id, fee_class_map_id, fee_term_name, amount_paid, paid_date, pdf_receipt) VALUES (5,11,'Term 3',15000,date('now','localtime','-5 days'),'/receipts/receipt_term3.pdf');
-- a parent login of its own for the change-password test (it changes this login's password)
INSERT INTO users (id, user_name, uname, password, user_type_id, location_id, created_date, modified_date) VALUES (505,'Nisha Rao','rao.parent@school.example','',3,1,'2023-06-01 09:00:00','2023-06-01 09:00:00');
INSERT INTO logins (id, email, password, user_type, user_type_id, has_siblings, is_teacher_mobile_updates, employee_id) VALUES (55,'rao.parent@school.example','parent123','STUDENT','3','no',NULL,'');
INSERT INTO login_users (login_id, user_id, position) VALUES (55,505,0);

-- nair.parent@school.example / parent123 -> STUDENT, user 160 (Ishaan, IM I A, IB PYP IM reports:
-- ibpyp_exam_scores, exam codes IM-1 to IM-6); Anya's IK I report (ibpyp_custom_reports) gets its
-- Colouring and Life Skills subjects
INSERT INTO school_classes (id, class_name, location_id, created_date, modified_date) VALUES (60,'IM I',1,'2023-04-01 09:00:00','2023-04-01 09:00:00');
INSERT INTO class_section_maps (id, school_class_id, section_id, location_id) VALUES (60,60,1,1);
INSERT INTO report_kinds (school_class_id, table_name) VALUES (60,'ibpyp_exam_scores');
INSERT INTO users (id, user_name, uname, password, user_type_id, location_id, created_date, modified_date) VALUES (160,'Ishaan Nair','nair.parent@school.example','',3,1,'2023-06-01 09:00:00','2023-06-01 09:00:00');
INSERT INTO logins (id, email, password, user_type, user_type_id, has_siblings, is_teacher_mobile_updates, employee_id) VALUES (60,'nair.parent@school.example','parent123','STUDENT','3','no',NULL,'');
INSERT INTO login_users (login_id, user_id, position) VALUES (60,160,0);
INSERT INTO students (id, user_id, location_id, admission_no, admission_date, application_no, acd_year, admission_type_id, class_section_map_id, house_type_id, club_type_id) VALUES (60,160,1,'ADM1060','2022-06-03','APP5060','2024-2025',1,60,2,1);
INSERT INTO student_personal_details (id, student_id, first_name, middle_name, last_name, gender, dob, age, pob, blood_group, mtongue, religion, nationality, language_spoke_at_home, photo_url) VALUES
 (60,60,'Ishaan','','Nair','Male','2017-08-09','7','Kochi','O+','Malayalam','Hindu','Indian','Malayalam','/photos/student1.jpeg');
INSERT INTO ibpyp_exam_scores (user_id, exam_code, exam_name, subject_name, grade, character, competence, remarks) VALUES
 (160,'IM-1','IM 1','English','A','Curious','Communicator','Reads aloud with expression'),(160,'IM-1','IM 1','Mathematics','B','Thinker','Inquirer','Adds within 100'),
 (160,'IM-2','IM 2','English','A','Caring','Communicator','Writes short stories');
INSERT INTO ibpyp_custom_reports (user_id, subject, category, sub_category, grade_exam1, grade_exam2, grade_exam3) VALUES
 (106,'Colouring','Fine motor','Colours within the lines','ME','EE','EE'),(106,'Life Skills','Self care','Tidies up after play','AE','ME','ME');
