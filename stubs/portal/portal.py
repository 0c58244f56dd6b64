#!/usr/bin/env python3
"""Stand-in for the learning portal (see README): serves the endpoints that the app calls, from
data.json beside it, over HTTPS on port 443 and HTTP on port 80 of 127.0.0.1.
Usage: portal.py CERT.pem KEY.pem"""
import json, os, secrets, ssl, sys, threading, time
from datetime import datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = json.load(open(os.path.join(HERE, 'data.json')))
FILES = os.path.join(HERE, 'files')
SESSIONS = {}    # session id -> account
BOOKMARKS = {p['ProfileId']: {b['ContentId']: b['Created'] for b in p.get('Bookmarks', [])}
             for a in DATA['accounts'] for p in a['Profiles']}   # profile id -> {content id: created}
LOCK = threading.Lock()


def profile(pid):
    return next((p for a in DATA['accounts'] for p in a['Profiles'] if p['ProfileId'] == pid), None)


class Portal(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def reply(self, code, body, ctype='application/json; charset=utf-8', headers=()):
        data = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        for name, value in headers:
            self.send_header(name, value)
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        return self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode()

    def account(self):
        cookie = self.headers.get('Cookie') or ''
        sid = cookie.split('session=')[-1].split(';')[0] if 'session=' in cookie else None
        return SESSIONS.get(sid)

    def do_GET(self):
        url = urlsplit(self.path)
        path, q = url.path.lower().rstrip('/'), {k: v[0] for k, v in parse_qs(url.query).items()}
        if path == '/api/profile/accountinfo':
            account = self.account()
            if not account:
                return self.reply(401, {'message': 'not logged in'})
            return self.reply(200, {'AccountId': account['AccountId'], 'Profiles': account['Profiles']})
        if path == '/api/siteextract/arechangesavailable':
            changed = datetime.strptime(DATA['catalogueChanged'], '%m/%d/%Y')
            return self.reply(200, {'status': changed > datetime.strptime(q['lastUpdate'], '%m/%d/%Y')})
        if path == '/api/siteextract/getsyncextract':
            manifest = sorted('https://www.portal.example/files/' + os.path.relpath(os.path.join(d, f), FILES)
                              for d, _, names in os.walk(FILES) for f in names)
            return self.reply(200, {'ContentData': DATA['ContentData'], 'FileManifest': manifest})
        if path == '/api/bookmark/getbookmarks':
            marks = BOOKMARKS.get(int(self.headers.get('ProfileId', -1)), {})
            return self.reply(200, [{'Id': i + 1, 'ContentId': c, 'ProfileId': int(self.headers['ProfileId']),
                                     'Created': created} for i, (c, created) in enumerate(marks.items())])
        if path == '/api/siteextract/search':
            return self.reply(200, self.search(q))
        if url.path.startswith('/files/'):
            name = os.path.join(FILES, url.path[len('/files/'):])
            if os.path.isfile(name):
                return self.reply(200, open(name, 'rb').read(), 'image/png')
        if path.startswith('/media/') and path.endswith('.mp4'):
            return self.media(path)
        return self.reply(404, {'message': 'not found'})

    def search(self, q):
        """Lessons with their content items whose title or description holds the search text, paged."""
        data, text = DATA['ContentData'], q.get('searchString', '').lower()
        lessons = {l['LessonTitle']: l for l in data['Lessons']}
        subjects = {s['SubjectName']: s for s in data['Subjects']}
        modules = {m['ModuleId']: m for m in data['Modules']}
        groups = {}
        for c in data['Contents']:
            if text in (c['ContentTitle'] + ' ' + c.get('ContentLongDescription', '')).lower():
                lesson = lessons[c['LessonTitle']]
                group = groups.setdefault(lesson['LessonId'], {
                    'LessonId': lesson['LessonId'], 'LessonDescription': lesson['LessonTitle'],
                    'ModuleId': lesson['ModuleId'], 'ModuleDescription': modules[lesson['ModuleId']]['ModuleDescription'],
                    'SubjectDescription': lesson['SubjectTitle'], 'SubjectId': subjects[lesson['SubjectTitle']]['SubjectId'],
                    'PageNumberStart': lesson.get('PageNumberStart'), 'PageNumberEnd': lesson.get('PageNumberEnd'),
                    'VolumeTitle': lesson.get('VolumeTitle'), 'ContentSearchResults': []})
                group['ContentSearchResults'].append({'ContentId': c['ContentId'], 'Title': c['ContentTitle'],
                                                      'LessonId': lesson['LessonId'], 'PageNumber': c.get('PageNumber'),
                                                      'ContentDescription': c.get('ContentShortDescription')})
        size, page = int(q.get('pageSize', 20)), int(q.get('pageNumber', 1))
        return list(groups.values())[(page - 1) * size:page * size]

    def media(self, path):
        video = path[len('/media/'):-len('.mp4')]
        if not any(v['VideoSource'] == video for v in DATA['ContentData']['Videos']):
            return self.reply(404, {'message': 'no such video'})
        data = (b'MP4 ' + video.encode()) * 4096
        rng = self.headers.get('Range')
        if rng and rng.startswith('bytes='):
            start = int(rng[6:].split('-')[0] or 0)
            return self.reply(206, data[start:], 'video/mp4',
                              [('Content-Range', 'bytes %d-%d/%d' % (start, len(data) - 1, len(data)))])
        return self.reply(200, data, 'video/mp4')

    def do_POST(self):
        url = urlsplit(self.path)
        path, q = url.path.lower().rstrip('/'), {k: v[0] for k, v in parse_qs(url.query).items()}
        if path == '/api/profile/login':
            form = {k: v[0] for k, v in parse_qs(self.body()).items()}
            account = next((a for a in DATA['accounts'] if a['username'] == form.get('username')
                            and a['password'] == form.get('password')), None)
            if not account:
                return self.reply(200, {'ReturnCode': 0, 'message': 'incorrect'})
            sid = secrets.token_hex(16)
            SESSIONS[sid] = account
            return self.reply(200, {'ReturnCode': 1, 'message': 'ok'},
                              headers=[('Set-Cookie', 'session=%s; Path=/' % sid)])
        if path == '/api/bookmark/togglecontentbookmark':
            pid, cid = int(self.headers.get('profileid', -1)), int(q['contentId'])
            if profile(pid) is None:
                return self.reply(404, {'message': 'no such profile'})
            with LOCK:
                marks = BOOKMARKS.setdefault(pid, {})
                if marks.pop(cid, None) is None:
                    marks[cid] = time.strftime('%Y-%m-%dT%H:%M:%S')
            return self.reply(200, {'status': True})
        if path == '/api/profile/saveprogress':
            account, model = self.account(), json.loads(self.body() or '{}')
            if not account:
                return self.reply(401, {'error': 'not logged in'})
            with LOCK:
                p = next((p for p in account['Profiles'] if p['ProfileId'] == model.get('ProfileId')), None)
                if p is None:
                    return self.reply(400, {'error': 'no such profile'})
                for coin in model.get('EarnedCoins', []):
                    if all(c['ContentId'] != coin.get('ContentId') for c in p['Coins']):
                        p['Coins'].append({'ContentId': coin.get('ContentId'), 'Created': coin.get('Created')})
                p.setdefault('VideosStarted', []).extend(model.get('VideosStarted', []))
                p.setdefault('VideosFinished', []).extend(model.get('VideosFinished', []))
            return self.reply(200, {'AccountId': account['AccountId'], 'Profiles': [
                {'ProfileId': p['ProfileId'], 'StarCount': p['StarCount'], 'Coins': p['Coins']}]})
        return self.reply(404, {'message': 'not found'})

    def log_message(self, *args):
        pass


def main():
    https = ThreadingHTTPServer(('127.0.0.1', 443), Portal)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(sys.argv[1], sys.argv[2])
    https.socket = context.wrap_socket(https.socket, server_side=True)
    threading.Thread(target=ThreadingHTTPServer(('127.0.0.1', 80), Portal).serve_forever, daemon=True).start()
    print('portal stand-in listening', flush=True)
    https.serve_forever()


if __name__ == '__main__':
    main()
