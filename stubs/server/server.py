#!/usr/bin/env python3
# Stand-in for the school's server, which can't be had: answers the app's calls (log in, sync,
# posts, charts, guest and driver calls) from its own SQLite database, made at each start in
# run/ from the app's schema, server.sql and seed.sql, and serves the files under files/.
# Listens on 127.0.0.1:80 and, with a certificate made here for the names in ../hosts, on 443.
import datetime, json, mimetypes, os, random, re, sqlite3, ssl, subprocess, sys, threading, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(os.path.dirname(HERE))
RUN = os.path.join(HERE, 'run')
FILES = os.path.join(HERE, 'files')
SCHEMA = os.path.join(ROOT, 'src', 'main', 'schema', 'edifyschool.sql')
FILES_PREFIX = '/app/webroot/myschool_files'
FILES_URL = 'http://school.example' + FILES_PREFIX
ENQUIRY_URL = FILES_URL + '/enquiry.html'
GUEST_TABLES = ['school_details', 'newsletters', 'acheivements', 'director_desks', 'academic_director_desks']
LOCK = threading.Lock()
DB = None
APP_TABLES = []
STARTED = ''


def now():
    return datetime.datetime.now().strftime('%Y-%m-%d %H:%M:%S')


def today():
    return datetime.date.today().isoformat()


def text(v):
    return None if v is None else str(v)


def q(sql, *args):
    return DB.execute(sql, args).fetchall()


def q1(sql, *args):
    return DB.execute(sql, args).fetchone()


def insert(table, **cols):
    sql = 'INSERT INTO %s (%s) VALUES (%s)' % (table, ', '.join(cols), ', '.join('?' * len(cols)))
    return DB.execute(sql, list(cols.values())).lastrowid


def ok(data=None, message='Success'):
    r = {'status': 'Success', 'message': message}
    if data is not None:
        r['data'] = data
    return r


def fail(message):
    return {'status': 'Failed', 'message': message}


def ids_in(col, ids):
    return '%s IN (%s)' % (col, ','.join(str(int(i)) for i in ids) or 'NULL')


def id_list(v):
    """A JSON array, a comma list or one value, as a list of non-empty strings."""
    if isinstance(v, list):
        return [str(x).strip() for x in v if str(x).strip()]
    return [x.strip() for x in str(v or '').split(',') if x.strip()]


def hhmmss(v):
    v = (v or '').strip()
    return v + ':00' if re.fullmatch(r'\d{1,2}:\d\d', v) else v


# ---------------------------------------------------------------- database

def open_db():
    global DB, APP_TABLES, STARTED
    os.makedirs(RUN, exist_ok=True)
    path = os.path.join(RUN, 'server.db')
    for p in (path, path + '-journal'):
        if os.path.exists(p):
            os.remove(p)
    DB = sqlite3.connect(path, check_same_thread=False)
    DB.row_factory = sqlite3.Row
    schema = open(SCHEMA).read()
    DB.executescript(schema)
    DB.executescript(open(os.path.join(HERE, 'server.sql')).read())
    DB.executescript(open(os.path.join(HERE, 'seed.sql')).read())
    APP_TABLES = [t for t in re.findall(r'CREATE TABLE (\w+)', schema) if t not in ('sync_date', 'instace_sync')]
    # every later change to an app table lands in change_log, whoever makes it
    for t in APP_TABLES:
        for op, kind, row in (('INSERT', 'new', 'NEW'), ('UPDATE', 'update', 'NEW'), ('DELETE', 'delete', 'OLD')):
            DB.execute("CREATE TRIGGER log_%s_%s AFTER %s ON %s BEGIN INSERT INTO change_log (tbl, row_id, kind, at) "
                       "VALUES ('%s', %s.id, '%s', datetime('now','localtime')); END" % (t, kind, op, t, t, row, kind))
    DB.commit()
    STARTED = now()


def rows(table, where='1', ids=None):
    sql = 'SELECT * FROM "%s" WHERE %s' % (table, where)
    if ids is not None:
        sql += ' AND ' + ids_in('id', ids)
    cur = DB.execute(sql + ' ORDER BY id')
    cols = [d[0] for d in cur.description]
    return [{c: text(v) for c, v in zip(cols, r)} for r in cur]


def scope(uid):
    """Row filters for a student's copy: only the child's own rows of the per-child tables."""
    u = q1('SELECT user_type_id FROM users WHERE id = ?', uid)
    if not u or str(u[0]) != '3':
        return {}
    users = [uid]
    studs = [r[0] for r in q('SELECT id FROM students WHERE user_id = ?', uid)]
    maps = [r[0] for r in q('SELECT class_section_map_id FROM students WHERE user_id = ?', uid)]
    f = {'students': ids_in('user_id', users), 'class_section_maps': ids_in('id', maps),
         'sender_receiver_maps': '(%s OR %s)' % (ids_in('receiverid', users), ids_in('senderid', users)),
         'event_maps': '(%s OR %s)' % (ids_in('receiverid', users), ids_in('senderid', users)),
         'conversation_maps': '(%s OR %s)' % (ids_in('receiver_id', users), ids_in('sender_id', users))}
    for t in ('student_personal_details', 'student_contact_details', 'student_passports', 'kid_parents', 'attendances',
              'student_fee_collections', 'fee_concession_maps', 'exam_scores', 'poll_events'):
        f[t] = ids_in('student_id', studs)
    for t in ('cbse_cce_reports', 'cbse_cce_report_middles', 'cbse_student_co_scholastics', 'ibpyp_custom_reports',
              'ibpyp_exam_scores', 'ibpyp_skill_enhancement_reports', 'ibpyp_co_scholastic_final_reports'):
        f[t] = ids_in('user_id', users)
    return f


def syncdata(since, first, tables, filters):
    """Each table's new, updated and deleted rows since `since`; when first, every row as a new row too."""
    data = {}
    if first:
        for t in tables:
            r = rows(t, filters.get(t, '1'))
            if r:
                data[t] = {'newrecords': r}
    if not re.match(r'\d{4}-\d\d-\d\d', since) or since < STARTED:
        return data
    changed = {}
    for t, rid, last in q("SELECT tbl, row_id, (SELECT kind FROM change_log d WHERE d.tbl = c.tbl AND d.row_id = c.row_id "
                          "ORDER BY d.id DESC LIMIT 1) FROM change_log c WHERE at >= ? GROUP BY tbl, row_id ORDER BY MAX(id)", since):
        if t in tables:
            changed.setdefault(t, []).append((rid, last))
    for t, items in changed.items():
        entry = data.get(t, {})
        live = [rid for rid, last in items if last != 'delete']
        # a changed row goes out both as a new and as an updated row: a copy that lacks it gets
        # it (also one deleted on the device, as an approved event is), a copy that has it gets
        # its new values; the insert fails on the id there, the update finds nothing here
        new = rows(t, filters.get(t, '1'), live) if live else []
        dele = [{'table': t, 'record': str(rid), 'id': str(rid)} for rid, last in items if last == 'delete']
        for k, v in (('newrecords', new), ('updaterecords', new), ('deletedrecords', dele)):
            if v and not (first and k == 'newrecords'):
                entry[k] = v
        if entry:
            data[t] = entry
    return data


def is_first(p):
    since = p.get('synceddate', '')
    return p.get('status', '').lower() == 'first' or not re.match(r'\d{4}-\d\d-\d\d', since) or since < STARTED


# ---------------------------------------------------------------- account

def login_of(uid):
    return q1('SELECT l.* FROM logins l JOIN login_users lu ON lu.login_id = l.id WHERE lu.user_id = ?', uid)


def login_children(login_id):
    return q('SELECT u.id, u.location_id, l.name AS location_name, u.user_name, d.photo_url FROM login_users lu '
             'JOIN users u ON u.id = lu.user_id JOIN locations l ON l.id = u.location_id LEFT JOIN students s ON s.user_id = u.id '
             'LEFT JOIN student_personal_details d ON d.student_id = s.id WHERE lu.login_id = ? ORDER BY lu.position', login_id)


def user_validation(p):
    email, password = p.get('email', '').strip(), p.get('password', '')
    if not email or not password:
        return fail('Please enter the email and the password')
    login = q1('SELECT * FROM logins WHERE email = ?', email)
    if not login or login['password'] != password:
        return fail('Invalid Username or Password')
    users = [{'user_id': str(r['id']), 'location_id': str(r['location_id']), 'location_name': r['location_name']}
             for r in login_children(login['id'])]
    sib = login['has_siblings'] == 'yes'
    d = {'user': users[:1] if sib else users, 'has_siblings': login['has_siblings'], 'has_conversation': 'no',
         'filesurl': FILES_URL, 'user_type': login['user_type'], 'user_type_id': login['user_type_id'],
         'employee_id': login['employee_id']}
    if login['is_teacher_mobile_updates'] is not None:
        d['IS_TEACHER_MOBILE_UPDATES'] = login['is_teacher_mobile_updates']
    if sib:
        d['Siblings'] = [{'user_id': u['user_id'], 'location_id': u['location_id']} for u in users]
    return ok(d, 'Login successful')


def get_sibling_data(p):
    login = login_of(p.get('user_id'))
    if not login or login['has_siblings'] != 'yes':
        return fail('No siblings found')
    return ok([{'name': r['user_name'], 'photo_url': r['photo_url'] or '', 'email': login['email'], 'password': login['password'],
                'location_id': str(r['location_id']), 'user_id': str(r['id'])} for r in login_children(login['id'])])


def get_route_info(p):
    route = q1('SELECT id FROM routes WHERE driver_user_id = ?', p.get('user_id'))
    return ok({'IS_BUS_ROUTE_AVAILABLE': 'yes', 'IS_BUS_TRACKING_AVAILABLE': 'no', 'IS_FEE_MODULE_AVAILABLE': 'yes',
               'IS_CANTEENMENU_AVAILABLE': 'yes', 'LIVE_TRACKING_INTERVEL': '30', 'route_id': str(route[0]) if route else ''})


def get_route_stop_details(p):
    route = q1('SELECT * FROM routes WHERE id = ?', p.get('route_id'))
    if not route:
        return fail('Route not found')
    stops = [{'id': str(r['id']), 'stop_name': r['stop_name'], 'stop_order': str(r['stop_order']), 'pickup_time': r['pickup_time']}
             for r in q('SELECT * FROM route_stops WHERE route_id = ? ORDER BY stop_order', route['id'])]
    r = {'id': str(route['id']), 'route_name': route['route_name'], 'vehicle_no': route['vehicle_no']}
    return ok({'route_id': r['id'], 'route_name': r['route_name'], 'Route': r, 'RouteDetails': stops})


def change_password(p):
    login = login_of(p.get('user_id'))
    new = p.get('new_password', '')
    if not login:
        return fail('User not found')
    if login['password'] != p.get('current_password', ''):
        return fail('Current password is incorrect')
    if not new:
        return fail('Please enter the new password')
    DB.execute('UPDATE logins SET password = ? WHERE id = ?', (new, login['id']))
    return ok(message='Password changed successfully')


def forgot_password(p):
    email = p.get('email', '').strip()
    if not q1('SELECT id FROM logins WHERE email = ?', email):
        return fail('No account is registered with this email')
    insert('password_resets', email=email, created_date=now())
    return ok(message='The password has been sent to ' + email)


def register_device(p):
    if not p.get('user_id'):
        return fail('user_id is required')
    DB.execute('DELETE FROM devices WHERE user_id = ? AND deviceid = ?', (p.get('user_id'), p.get('deviceid')))
    insert('devices', user_id=p.get('user_id'), deviceid=p.get('deviceid'), device_type=p.get('device_type'),
           registration_key=p.get('registration_key'), created_date=now())
    return ok(message='Device registered')


def unregister_device(p):
    DB.execute('DELETE FROM devices WHERE registration_key = ?', (p.get('regId'),))
    return ok(message='Device unregistered')


# ---------------------------------------------------------------- sync

def get_updated_master_data(p):
    uid = p.get('user_id')
    user = q1('SELECT * FROM users WHERE id = ?', uid)
    if not user:
        return fail('User not found')
    d = {'syncdate': now(), 'syncdata': syncdata(p.get('synceddate', ''), is_first(p), APP_TABLES, scope(uid))}
    kind = q1('SELECT c.class_name, k.table_name FROM students s JOIN class_section_maps m ON m.id = s.class_section_map_id '
              'JOIN school_classes c ON c.id = m.school_class_id LEFT JOIN report_kinds k ON k.school_class_id = c.id '
              'WHERE s.user_id = ?', uid)
    if kind:
        d['configuration'] = {'class_name': kind[0], 'table_name': kind[1] or ''}
    return ok(d)


def get_updated_master_data_for_guest(p):
    if not q1('SELECT id FROM guests WHERE id = ?', p.get('user_id')):
        return fail('Guest not found')
    return ok({'syncdate': now(), 'syncdata': syncdata(p.get('synceddate', ''), is_first(p), GUEST_TABLES, {}),
               'enquiry_form_url': ENQUIRY_URL})


# ---------------------------------------------------------------- guests

def register_guest(p):
    name, email, mobile = p.get('name', '').strip(), p.get('email', '').strip(), p.get('mobile_number', '').strip()
    if not name or not email or not mobile:
        return fail('Name, email and mobile number are required')
    code = '%06d' % random.randint(0, 999999)
    guest = q1('SELECT id FROM guests WHERE email = ?', email)
    if guest:
        DB.execute('UPDATE guests SET name = ?, mobile_number = ?, verification_code = ? WHERE id = ?', (name, mobile, code, guest[0]))
        gid = guest[0]
    else:
        gid = insert('guests', name=name, email=email, mobile_number=mobile, device_type=p.get('device_type'),
                     registration_key=p.get('registration_key'), verification_code=code, verified=0, created_date=now())
    return ok(str(gid), 'The verification code has been sent to ' + email)


def verify_guest(p):
    guest = q1('SELECT * FROM guests WHERE id = ?', p.get('user_id'))
    if not guest or guest['verification_code'] != p.get('verificationcode', '').strip():
        return fail('Invalid verification code')
    DB.execute('UPDATE guests SET verified = 1 WHERE id = ?', (guest['id'],))
    return ok({'user_id': str(guest['id']), 'name': guest['name'], 'email': guest['email']}, 'Verified')


def guest_feedback(p):
    if not q1('SELECT id FROM guests WHERE id = ?', p.get('guest_user_id')) or not p.get('subject') or not p.get('message'):
        return fail('Guest, subject and message are required')
    insert('guest_feedbacks', guest_user_id=p.get('guest_user_id'), subject=p.get('subject'), message=p.get('message'), created_date=now())
    return ok(message='Feedback submitted')


# ---------------------------------------------------------------- parents' posts and feedback

def send_feedback(p):
    receivers = id_list(p.get('receiverids'))
    if not p.get('senderid') or not receivers or not p.get('subject') or not p.get('message'):
        return fail('Sender, receivers, subject and message are required')
    for r in receivers:
        insert('feedbacks', sender_id=p.get('senderid'), receiver_id=r, subject=p.get('subject'), message=p.get('message'), created_date=now())
    return ok(message='Feedback submitted successfully')


def get_feedbacks(p):
    fb = q('SELECT f.id, f.message, f.sender_id, f.subject, f.created_date, COALESCE(d.first_name, u.user_name) AS first_name, '
           "COALESCE(d.photo_url, '') AS photo_url, COALESCE(c.class_name, '') AS class, COALESCE(sec.section_name, '') AS section "
           'FROM feedbacks f LEFT JOIN users u ON u.id = f.sender_id LEFT JOIN students s ON s.user_id = f.sender_id '
           'LEFT JOIN student_personal_details d ON d.student_id = s.id LEFT JOIN class_section_maps m ON m.id = s.class_section_map_id '
           'LEFT JOIN school_classes c ON c.id = m.school_class_id LEFT JOIN sections sec ON sec.id = m.section_id '
           'WHERE f.receiver_id = ? ORDER BY f.id DESC', p.get('user_id'))
    if not fb:
        return fail('No feedbacks found')
    return ok([{'id': str(r[0]), 'message': r[1], 'sender': str(r[2]), 'subject': r[3], 'created_date': r[4], 'first_name': r[5],
                'photo_url': r[6], 'class': r[7], 'section': r[8]} for r in fb])


def add_poll_event(p):
    student, event, choice = p.get('student_id'), p.get('event_id'), p.get('poll_choice_type_id')
    if not q1('SELECT id FROM students WHERE id = ?', student) or not q1('SELECT id FROM events WHERE id = ?', event) \
            or choice not in ('1', '2', '3'):
        return fail('Invalid poll answer')
    old = q1('SELECT id FROM poll_events WHERE event_id = ? AND student_id = ?', event, student)
    if old:
        DB.execute('UPDATE poll_events SET poll_choice_type_id = ?, created_date = ? WHERE id = ?', (choice, now(), old[0]))
        return ok(str(old[0]), 'Poll updated')
    return ok(str(insert('poll_events', event_id=event, student_id=student, poll_choice_type_id=choice, created_date=now())), 'Poll submitted')


# ---------------------------------------------------------------- staff posts

def name_of(uid):
    r = q1('SELECT user_name FROM users WHERE id = ?', uid)
    return r[0] if r else 'Admin'


def class_maps(class_id, section_id):
    """The class's section maps: one section, or all of them for a section id of 0 or none."""
    if section_id and str(section_id) != '0':
        return [r[0] for r in q('SELECT id FROM class_section_maps WHERE school_class_id = ? AND section_id = ?', class_id, section_id)]
    return [r[0] for r in q('SELECT id FROM class_section_maps WHERE school_class_id = ?', class_id)]


def class_label(class_id, section_id):
    c = q1('SELECT class_name FROM school_classes WHERE id = ?', class_id)
    s = q1('SELECT section_name FROM sections WHERE id = ?', section_id) if section_id and str(section_id) != '0' else None
    return (c[0] if c else 'ALL CLASSES') + ' - ' + (s[0] if s else 'ALL SECTIONS')


def students_of(maps):
    return [r[0] for r in q('SELECT user_id FROM students WHERE ' + ids_in('class_section_map_id', maps))]


def teachers_at(location_id, but=None):
    return [r[0] for r in q('SELECT id FROM users WHERE user_type_id = 2 AND location_id = ? AND id IS NOT ?', location_id, but)]


def new_event(p, status, type_name, receiver, location_id):
    if not p.get('event_name') or not p.get('start_date') or not p.get('event_type_id'):
        return None
    return insert('events', event_name=p.get('event_name'), event_description=p.get('event_description'),
                  event_type_id=p.get('event_type_id'), event_type_name=type_name, location_id=location_id, receiver=receiver,
                  venue=p.get('venue'), start_date=p.get('start_date'), end_date=p.get('end_date') or p.get('start_date'),
                  event_time=hhmmss(p.get('event_time')), end_time=hhmmss(p.get('end_time')), status_type_id=status, poll_status=0,
                  created_date=now(), modified_date=now())


def send_student_event(p):
    """A teacher's class event waits (status 1) for the principal's approveEvent."""
    maps = class_maps(p.get('school_class_id'), p.get('section_id')) or id_list(p.get('class_section_map_id'))
    receiver = name_of(p.get('user_id')) + ' - ' + class_label(p.get('school_class_id'), p.get('section_id'))
    eid = maps and new_event(p, 1, 'STUDENT_EVENT', receiver, p.get('location_id'))
    if not eid:
        return fail('Event name, type, date and class are required')
    for m in maps:
        insert('event_class_section_maps', event_id=eid, class_section_map_id=m)
    for u in students_of(maps):
        insert('event_maps', event_id=eid, senderid=p.get('user_id'), receiverid=u)
    return ok(str(eid), 'Event created and sent for approval')


def send_staff_event(p):
    loc = p.get('locationId') or p.get('location_id')
    rec = p.get('receiver', '0')
    if rec in ('', '0'):
        users, label = teachers_at(loc, p.get('user_id')), 'ALL Teachers'
    else:
        e = q1('SELECT u.id, u.uname FROM employees e JOIN users u ON u.id = e.user_id WHERE e.id = ?', rec) or \
            q1('SELECT id, uname FROM users WHERE id = ?', rec)
        users, label = ([e[0]], e[1]) if e else ([], '')
    eid = users and new_event(p, 2, 'STAFF_EVENT', name_of(p.get('user_id')) + ' - ' + label, loc)
    if not eid:
        return fail('Event name, type, date and staff are required')
    for u in users:
        insert('event_maps', event_id=eid, senderid=p.get('user_id'), receiverid=u)
    return ok(str(eid), 'Event created successfully')


def set_event_status(p, status, message):
    if not q1('SELECT id FROM events WHERE id = ?', p.get('event_id')):
        return fail('Event not found')
    DB.execute('UPDATE events SET status_type_id = ?, modified_date = ? WHERE id = ?', (status, now(), p.get('event_id')))
    return ok(str(p.get('event_id')), message)


def event_row(r):
    return {'event_id': str(r['id']), 'event_name': r['event_name'], 'start_date': r['start_date'], 'end_date': r['end_date'],
            'event_type_id': str(r['event_type_id']), 'start_time': r['event_time'] or None, 'end_time': r['end_time'] or None}


def get_event_availabilities(p):
    if p.get('todayschedule') == '1':
        uid, t = p.get('user_id'), today()
        events = q('SELECT * FROM events WHERE status_type_id = 2 AND start_date <= ? AND end_date >= ? AND id IN '
                   '(SELECT event_id FROM event_maps WHERE senderid = ? OR receiverid = ?) ORDER BY event_time', t, t, uid, uid)
        periods = q("SELECT w.weekday, g.period, c.class_name || ' - ' || sec.section_name, sub.subject_name FROM grade_time_table g "
                    'JOIN class_subject_maps m ON m.class_section_map_id = g.class_section_map_id AND m.subject_id = g.subject_id '
                    'JOIN employees e ON e.id = m.employee_id JOIN weekdays w ON w.id = g.weekday_id JOIN subjects sub ON sub.id = g.subject_id '
                    'JOIN class_section_maps cm ON cm.id = g.class_section_map_id JOIN school_classes c ON c.id = cm.school_class_id '
                    'JOIN sections sec ON sec.id = cm.section_id WHERE e.user_id = ? ORDER BY w.id, g.period', uid)
        return ok({'events': [event_row(r) for r in events],
                   'periods': [{'weekday': r[0], 'period': str(r[1]), 'class_section': r[2], 'subject': r[3]} for r in periods]})
    uid = p.get('receiverid') or p.get('user_id')
    events = q('SELECT * FROM events WHERE status_type_id IN (1, 2) AND end_date >= ? AND id IN '
               '(SELECT event_id FROM event_maps WHERE senderid = ? OR receiverid = ?) ORDER BY start_date', today(), uid, uid)
    return ok({'events': [event_row(r) for r in events]})


def teacher_add_attendance(p):
    csm, day = p.get('class_section_map_id'), p.get('day', '').strip()
    if not csm or not re.fullmatch(r'\d{4}-\d\d-\d\d', day):
        return fail('Class, section and date are required')
    present = set(id_list(p.get('student_id')))
    studs = q('SELECT id, user_id, location_id FROM students WHERE class_section_map_id = ?', csm)
    if not studs:
        return fail('No students in this section')
    for sid, uid, loc in studs:
        status = '1' if str(sid) in present or str(uid) in present else '0'
        old = q1('SELECT id FROM attendances WHERE student_id = ? AND day = ?', sid, day)
        if old:
            DB.execute('UPDATE attendances SET status = ?, reason = ?, modified_date = ? WHERE id = ?', (status, '', now(), old[0]))
        else:
            insert('attendances', student_id=sid, day=day, status=status, reason='', location_id=p.get('location_id') or loc,
                   created_date=now(), modified_date=now())
    return ok(message='Attendance saved for %d students' % len(studs))


def add_teacher_homework(p):
    """Daily homework: one daily_home_works row a subject with a comment."""
    maps = class_maps(p.get('school_class_id'), p.get('section_id'))
    added = 0
    for s in p.get('subjects') if isinstance(p.get('subjects'), list) else []:
        comment = str(s.get('teacher_comments', '')).strip()
        if not comment:
            continue
        m = q1('SELECT id FROM class_subject_maps WHERE subject_id = ? AND ' + ids_in('class_section_map_id', maps), s.get('subject_id')) \
            or q1('SELECT id FROM class_subject_maps WHERE id = ?', s.get('class_subject_map_id'))
        if m:
            insert('daily_home_works', class_subject_map_id=m[0], teacher_comments=comment, created_by=p.get('user_id'),
                   created_date=now(), modified_date=now())
            added += 1
    return ok(message='Homework added') if added else fail('Please enter the homework for at least one subject')


def teacher_add_homework(p):
    """Weekend (assignment_type 2) and holiday (1) assignments, one row a section."""
    maps = id_list(p.get('class_section_map_id')) or class_maps(p.get('school_class_id'), None)
    if not maps or not p.get('assignment_details') or p.get('assignment_type') not in ('1', '2'):
        return fail('Class, type and description are required')
    for m in maps:
        insert('home_works', school_class_id=p.get('school_class_id'), class_section_map_id=m, assignment_type=p.get('assignment_type'),
               content_type_id=p.get('content_type_id') or '2', teacher_comments=p.get('teacher_comments'),
               assignment_details=p.get('assignment_details'), location_id=p.get('location_id'), created_date=now(), modified_date=now())
    return ok(message='Assignment added')


def new_message(p, type_id, subject, receiver, users):
    nid = insert('notifications', subject=subject, message=p.get('message'), attachment='', notification_type_id=type_id, status_type_id=2,
                 sender=p.get('user_id'), receiver=receiver, location_id=p.get('location_id'), created_date=now(), modified_date=now())
    for u in users:
        insert('sender_receiver_maps', notification_id=nid, senderid=p.get('user_id'), receiverid=u, view_status='false')
    return ok(str(nid), 'Message sent')


def send_student_message(p):
    maps = class_maps(p.get('school_class_id'), p.get('section_id')) or id_list(p.get('class_section_map_id'))
    sid = str(p.get('student_id', '0'))
    if sid in ('', '0'):
        users, who = students_of(maps), 'ALL STUDENTS'
    else:
        s = q1('SELECT u.id, u.uname FROM students s JOIN users u ON u.id = s.user_id WHERE s.user_id = ?', sid) or \
            q1('SELECT u.id, u.uname FROM students s JOIN users u ON u.id = s.user_id WHERE s.id = ?', sid)
        users, who = ([s[0]], s[1]) if s else ([], '')
    if not p.get('message') or not users:
        return fail('Class, student and message are required')
    label = class_label(p.get('school_class_id'), p.get('section_id'))
    return new_message(p, 1, 'Class message', '%s - %s - %s' % (name_of(p.get('user_id')), label, who), users)


def send_staff_message(p):
    rec = str(p.get('receiver', '0'))
    if rec in ('', '0'):
        users, who = teachers_at(p.get('location_id'), p.get('user_id')), 'ALL Teachers'
    else:
        u = q1('SELECT id, uname FROM users WHERE id = ?', rec)
        users, who = ([u[0]], u[1]) if u else ([], '')
    if not p.get('message') or not users:
        return fail('Staff member and message are required')
    return new_message(p, 7, 'Staff message', name_of(p.get('user_id')) + ' - ' + who, users)


# ---------------------------------------------------------------- growth reports

def growth(rows_, total_key='my_marks'):
    """rows_: (exam, subject, marks, max). Overall and subject-wise growth, exams in first-seen order."""
    exams, subjects = {}, {}
    for exam, subject, marks, mx in rows_:
        e = exams.setdefault(exam, [0, 0.0, 0.0])
        e[0] += 1
        e[1] += float(marks or 0)
        e[2] += float(mx)
        subjects.setdefault(subject, {})[exam] = int(round(100.0 * float(marks or 0) / float(mx)))
    overall = []
    for exam, (n, got, mx) in exams.items():
        r = {'exame_name': exam, 'total_subjects': str(n), 'obtained_total_marks': '%.1f' % got,
             'growth_percentage': str(int(round(100.0 * got / mx))), 'total_maxmarks': '%.1f' % mx}
        if total_key:
            r[total_key] = '%g' % got
        overall.append(r)
    return overall, subjects


def exam_growth(p):
    st = q1('SELECT id FROM students WHERE admission_no = ?', p.get('admission_no'))
    r = q('SELECT e.exam_name, s.subject_name, s.marks, s.max_marks FROM exam_scores s JOIN exams e ON e.id = s.exam_id '
          'WHERE s.student_id = ? ORDER BY e.id, s.id', st[0]) if st else []
    return growth(r) if r else None


CBSE_EXAMS = (('Periodic Test1', 'pa1_total', 20), ('Half Yearly', 't1_total', 100), ('Periodic Test2', 'pa2_total', 20), ('Yearly Exam', 't2_total', 100))


def cbse_growth(p, table):
    r = []
    for exam, col, mx in CBSE_EXAMS:
        r += [(exam, s, m, mx) for s, m in q('SELECT subject, %s FROM %s WHERE user_id = ? ORDER BY id' % (col, table), p.get('user_id'))]
    return growth(r, None) if r else None


def overall_answer(g):
    return ok({'overall_growth_report': g[0]}) if g else fail('Reports not found')


def subject_answer(g):
    return ok({'subject_count': str(len(g[1])), 'reports': g[1]}) if g else fail('Reports not found')


# ---------------------------------------------------------------- chairman's charts

def count_by_location(sql, *args):
    return [{'location': r[0], 'n': r[1]} for r in q('SELECT l.name, (%s) FROM locations l ORDER BY l.id' % sql, *args)]


def chart(rows_, key):
    return ok([{'location': r['location'], key: str(r['n'])} for r in rows_])


def day_of(p):
    d = p.get('date', '').strip()
    return d if re.fullmatch(r'\d{4}-\d\d-\d\d', d) else today()


def day_enquiries(p):
    loc, d = p.get('location_id'), day_of(p)
    c = lambda kind: str(q1('SELECT COUNT(*) FROM enquiries WHERE location_id = ? AND enquiry_date = ? AND kind = ?', loc, d, kind)[0])
    return ok({'calls': c('call'), 'enquiries': c('enquiry'), 'visits': c('visit')})


def latest_fee(p):
    d = datetime.date.fromisoformat(day_of(p))
    days = [(d - datetime.timedelta(days=i)).isoformat() for i in range(6, -1, -1)]
    return ok([{'day': x, 'amount': str(q1('SELECT COALESCE(SUM(amount), 0) FROM fee_collections WHERE location_id = ? AND collected_date = ?',
                                           p.get('location_id'), x)[0])} for x in days])


def week_start(p):
    return (datetime.date.fromisoformat(day_of(p)) - datetime.timedelta(days=6)).isoformat()


ENDPOINTS = {
    'uservalidation': user_validation,
    'getsiblingdata': get_sibling_data,
    'getrouteinfo': get_route_info,
    'getroutestopdetails': get_route_stop_details,
    'changepassworddata': change_password,
    'forgotpassword': forgot_password,
    'registerdevice': register_device,
    'registerdevice/unregister': unregister_device,
    'getupdatedmasterdata': get_updated_master_data,
    'getupdatedmasterdataforguestuser': get_updated_master_data_for_guest,
    'registerguestuser': register_guest,
    'guestuserverification': verify_guest,
    'guestuserfeedbacks': guest_feedback,
    'sendfeedback': send_feedback,
    'getfeedbacks': get_feedbacks,
    'addpollevent': add_poll_event,
    'sendstudentevent': send_student_event,
    'sendstaffevent': send_staff_event,
    'approveevent': lambda p: set_event_status(p, 2, 'Event approved'),
    'rejectevent': lambda p: set_event_status(p, 3, 'Event rejected'),
    'geteventavailabilities': get_event_availabilities,
    'teacheraddattendance': teacher_add_attendance,
    'addteacherhomework': add_teacher_homework,
    'teacheraddhomework': teacher_add_homework,
    'sendstudentmessage': send_student_message,
    'sendstaffmessage': send_staff_message,
    'myoverallgrowthreport': lambda p: overall_answer(exam_growth(p)),
    'mysubjectwisegrowthreport': lambda p: subject_answer(exam_growth(p)),
    'overallgrowthgrade06': lambda p: overall_answer(cbse_growth(p, 'cbse_cce_report_middles')),
    'overallgrowthgrade09': lambda p: overall_answer(cbse_growth(p, 'cbse_cce_reports')),
    'subjectwisegrowthgrade06': lambda p: subject_answer(cbse_growth(p, 'cbse_cce_report_middles')),
    'subjectwisegrowthgrade09': lambda p: subject_answer(cbse_growth(p, 'cbse_cce_reports')),
    'getdayadmissionsbylocation': lambda p: chart(count_by_location(
        'SELECT COUNT(*) FROM admissions a WHERE a.location_id = l.id AND a.admission_date = ?', day_of(p)), 'admissions'),
    'gettotaladmissionsbylocation': lambda p: chart(count_by_location(
        'SELECT COUNT(*) FROM admissions a WHERE a.location_id = l.id'), 'admissions'),
    'getdayadmissionsbyclass': lambda p: ok([{'class': r[0], 'admissions': str(r[1])} for r in q(
        'SELECT c.class_name, (SELECT COUNT(*) FROM admissions a WHERE a.school_class_id = c.id AND a.admission_date = ?) '
        'FROM school_classes c ORDER BY c.id', day_of(p))]),
    'getdayenquiries': day_enquiries,
    'getenquiriesbylocation': lambda p: chart(count_by_location(
        'SELECT COUNT(*) FROM enquiries e WHERE e.location_id = l.id AND e.enquiry_date BETWEEN ? AND ?',
        week_start(p), day_of(p)), 'enquiries'),
    'getdayfeecollection': lambda p: chart(count_by_location(
        'SELECT COALESCE(SUM(amount), 0) FROM fee_collections f WHERE f.location_id = l.id AND f.collected_date = ?', day_of(p)), 'amount'),
    'getlatestfeecollection': latest_fee,
    'getlatestfeecollectionbylocation': lambda p: chart(count_by_location(
        'SELECT COALESCE(SUM(amount), 0) FROM fee_collections f WHERE f.location_id = l.id AND f.collected_date BETWEEN ? AND ?',
        week_start(p), day_of(p)), 'amount'),
    'gettotalfeecollectionbylocation': lambda p: chart(count_by_location(
        'SELECT COALESCE(SUM(amount), 0) FROM fee_collections f WHERE f.location_id = l.id'), 'amount'),
}


# ---------------------------------------------------------------- HTTP

class Params(dict):
    def get(self, k, default=''):
        v = dict.get(self, k, default)
        if v is None:
            return default
        return v if isinstance(v, (list, dict)) else str(v)


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urllib.parse.urlsplit(self.path)
        path = re.sub('/+', '/', urllib.parse.unquote(url.path))
        p = Params(urllib.parse.parse_qsl(url.query, keep_blank_values=True))
        n = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(n).decode('utf-8', 'replace').strip() if n else ''
        if body:
            try:
                obj = json.loads(body)
                p.update(obj if isinstance(obj, dict) else {})
            except ValueError:
                p.update(urllib.parse.parse_qsl(body, keep_blank_values=True))
        m = re.match(r'(?i)^/masters/(.+?)/?$', path)
        if m and m.group(1).lower() in ENDPOINTS:
            with LOCK:
                try:
                    answer = ENDPOINTS[m.group(1).lower()](p)
                    DB.commit()
                except Exception as e:
                    DB.rollback()
                    self.log_error('%s failed: %r', path, e)
                    answer = fail('Server error: %s' % e)
            return self.send(200, json.dumps(answer).encode(), 'application/json')
        rel = path[len(FILES_PREFIX):] if path.lower().startswith(FILES_PREFIX) else path
        rel = re.sub(r'^/add(?=/)', '', rel)  # uploaded files: their paths hold "add", as the app's screens expect
        full = os.path.realpath(os.path.join(FILES, rel.lstrip('/')))
        if not m and full.startswith(FILES + os.sep) and os.path.isfile(full):
            with open(full, 'rb') as f:
                return self.send(200, f.read(), mimetypes.guess_type(full)[0] or 'application/octet-stream')
        self.send(404, json.dumps(fail('Not found: ' + path)).encode(), 'application/json')

    do_POST = do_GET

    def send(self, code, data, ctype):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(data)

    def log_message(self, fmt, *args):
        scheme = 'https' if isinstance(self.connection, ssl.SSLSocket) else 'http'
        sys.stdout.write('%s %s %s\n' % (now(), scheme, fmt % args))
        sys.stdout.flush()


def make_certificate():
    """A certificate for every name in ../hosts and a PKCS12 trust store (password changeit) holding it."""
    names = sorted(set(re.findall(r'^\s*127\.0\.0\.1\s+(\S+)', open(os.path.join(HERE, '..', 'hosts')).read(), re.M)))
    cert, key, store, stamp = (os.path.join(RUN, f) for f in ('cert.pem', 'key.pem', 'truststore.p12', 'names.txt'))
    if all(map(os.path.exists, (cert, key, store, stamp))) and open(stamp).read() == ' '.join(names):
        return cert, key
    for f in (cert, key, store, stamp):
        if os.path.exists(f):
            os.remove(f)
    subprocess.run(['openssl', 'req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-keyout', key, '-out', cert, '-days', '3650',
                    '-subj', '/CN=' + names[0], '-addext', 'subjectAltName=' + ','.join('DNS:' + n for n in names)],
                   check=True, capture_output=True)
    subprocess.run(['keytool', '-importcert', '-noprompt', '-alias', 'edify-school-stub', '-file', cert, '-keystore', store,
                    '-storetype', 'PKCS12', '-storepass', 'changeit'], check=True, capture_output=True)
    open(stamp, 'w').write(' '.join(names))
    return cert, key


def main():
    open_db()
    cert, key = make_certificate()
    https = ThreadingHTTPServer(('127.0.0.1', 443), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(cert, key)
    https.socket = ctx.wrap_socket(https.socket, server_side=True)
    threading.Thread(target=https.serve_forever, daemon=True).start()
    http = ThreadingHTTPServer(('127.0.0.1', 80), Handler)
    print('%s school server stand-in listening on 127.0.0.1:80 and :443' % now(), flush=True)
    http.serve_forever()


if __name__ == '__main__':
    main()
