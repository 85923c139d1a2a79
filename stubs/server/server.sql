-- Stand-in for the school's server, which can't be had: the tables only the server keeps,
-- beside the app's own tables (src/main/schema/edifyschool.sql) in the server's database.

-- one row per login (email and password); login_users lists the users (children or the staff
-- member) a login holds, in order
CREATE TABLE logins (id INTEGER PRIMARY KEY, email TEXT UNIQUE COLLATE NOCASE, password TEXT, user_type TEXT, user_type_id TEXT, has_siblings TEXT DEFAULT 'no', is_teacher_mobile_updates TEXT, employee_id TEXT DEFAULT '');
CREATE TABLE login_users (login_id INTEGER, user_id INTEGER, position INTEGER);
CREATE TABLE password_resets (id INTEGER PRIMARY KEY, email TEXT, created_date TEXT);
-- which report table a class's students see (the app's Mykid tiles follow it)
CREATE TABLE report_kinds (school_class_id INTEGER PRIMARY KEY, table_name TEXT);
-- bus routes and their stops
CREATE TABLE routes (id INTEGER PRIMARY KEY, route_name TEXT, vehicle_no TEXT, driver_user_id INTEGER);
CREATE TABLE route_stops (id INTEGER PRIMARY KEY, route_id INTEGER, stop_order INTEGER, stop_name TEXT, pickup_time TEXT);
-- push registrations
CREATE TABLE devices (id INTEGER PRIMARY KEY, user_id TEXT, deviceid TEXT, device_type TEXT, registration_key TEXT, created_date TEXT);
-- guests: the verification code is made by the server and kept here
CREATE TABLE guests (id INTEGER PRIMARY KEY, name TEXT, email TEXT, mobile_number TEXT, device_type TEXT, registration_key TEXT, verification_code TEXT, verified INTEGER DEFAULT 0, created_date TEXT);
CREATE TABLE guest_feedbacks (id INTEGER PRIMARY KEY, guest_user_id INTEGER, subject TEXT, message TEXT, created_date TEXT);
-- parents' feedback to staff
CREATE TABLE feedbacks (id INTEGER PRIMARY KEY, sender_id INTEGER, receiver_id INTEGER, subject TEXT, message TEXT, created_date TEXT);
-- what the chairman's charts add up
CREATE TABLE admissions (id INTEGER PRIMARY KEY, location_id INTEGER, school_class_id INTEGER, admission_date TEXT);
CREATE TABLE enquiries (id INTEGER PRIMARY KEY, location_id INTEGER, kind TEXT, enquiry_date TEXT);
CREATE TABLE fee_collections (id INTEGER PRIMARY KEY, location_id INTEGER, amount INTEGER, collected_date TEXT);
-- every insert, update and delete of an app table after seeding (filled by triggers made at start)
CREATE TABLE change_log (id INTEGER PRIMARY KEY, tbl TEXT, row_id INTEGER, kind TEXT, at TEXT);
