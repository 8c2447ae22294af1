# Stand-in for the peltalia offer feed: serves the offers of OFFERS_FILE (one JSON object a line)
# page by page, as GET /offers?limit=N[&page=P] (404 past the last page). Usage: python3 stubs/feed.py OFFERS_FILE PORT
import json, math, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import urlsplit, parse_qs

with open(sys.argv[1]) as f:
	OFFERS = [json.loads(line) for line in f if line.strip()]

class Feed(BaseHTTPRequestHandler):
	def do_GET(self):
		url = urlsplit(self.path)
		query = parse_qs(url.query)
		if url.path != '/offers' or 'limit' not in query:
			return self.send_error(404)
		limit, page = int(query['limit'][0]), int(query.get('page', ['1'])[0])
		total = math.ceil(len(OFFERS) / limit)
		if page > max(total, 1):
			return self.send_error(404)
		offers = OFFERS[(page - 1) * limit:page * limit]
		body = json.dumps({'result': 'success', 'offer_count': len(offers), 'offer_total': len(OFFERS),
			'page_index': page, 'page_total': total, 'offers': offers}) + '\n'
		self.send_response(200)
		self.end_headers()
		self.wfile.write(body.encode())

HTTPServer(('127.0.0.1', int(sys.argv[2])), Feed).serve_forever()
