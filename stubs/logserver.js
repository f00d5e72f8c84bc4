// Stand-in (stubs/) for two servers of the wider system that can't be had here:
// the log-message API (GET log/message) and the central log server (POST post/, GET get_multi_search/).
// Logs are kept in memory for as long as the process runs. Port: globals.LOGSYTEM_SERVER_DOMAIN.
const http = require('http');
const fs = require('fs');
const path = require('path');

const settings = fs.readFileSync(path.join(__dirname, '../src/main/resources/conf/globals.properties'), 'utf8');
const port = new URL(/globals\.LOGSYTEM_SERVER_DOMAIN=(\S+)/.exec(settings)[1]).port;
const messages = JSON.parse(fs.readFileSync(path.join(__dirname, 'log-messages.json'), 'utf8'));
const indexes = {};

function send(res, status, body) {
	res.writeHead(status, { 'Content-Type': 'application/json; charset=UTF-8' });
	res.end(JSON.stringify(body));
}

function now() {
	const d = new Date();
	const two = (n) => String(n).padStart(2, '0');
	return d.getFullYear() + two(d.getMonth() + 1) + two(d.getDate()) + two(d.getHours()) + two(d.getMinutes()) + two(d.getSeconds());
}

function search(q) {
	// query: field:value,... where "field.keyword" names the same field, matched exactly
	const conditions = (q.get('query') || '').split(',').filter(Boolean).map((c) => {
		const at = c.indexOf(':');
		return [c.slice(0, at).replace(/\.keyword$/, ''), c.slice(at + 1)];
	});
	const from = q.get('from'), to = q.get('to');
	let hits = (indexes[q.get('index')] || []).filter((doc) =>
		conditions.every(([field, value]) => doc[field] !== undefined && String(doc[field]) === value)
		&& (!from || doc.time >= from) && (!to || doc.time <= to));
	const key = q.get('order_key') || 'time';
	const desc = (q.get('order') || 'desc').toLowerCase() === 'desc';
	// 같은 값이면 desc는 나중에 들어온 것이 먼저
	if (desc) hits.reverse();
	hits.sort((a, b) => (a[key] === b[key] ? 0 : a[key] > b[key] ? 1 : -1) * (desc ? -1 : 1));
	const page = parseInt(q.get('page') || '1', 10), size = parseInt(q.get('size') || '10', 10);
	hits = hits.slice((page - 1) * size, page * size);
	return { hits: { hits: hits.map((doc) => ({ _source: doc })) } };
}

http.createServer((req, res) => {
	const url = new URL(req.url, 'http://localhost');
	let body = '';
	req.setEncoding('utf8');
	req.on('data', (chunk) => { body += chunk; });
	req.on('end', () => {
		try {
			if (req.method === 'GET' && url.pathname === '/log/message') {
				const text = messages[url.searchParams.get('menu_code') + '/' + url.searchParams.get('action_code')];
				if (text === undefined) return send(res, 404, { errorCode: 404, errorMsg: 'log message not found' });
				return send(res, 200, { resultCode: 200, resultMsg: 'success', resultData: text });
			}
			if (req.method === 'POST' && url.pathname === '/post/') {
				const form = new URLSearchParams(body);
				const doc = JSON.parse(form.get('data'));
				doc.time = now();
				(indexes[form.get('index')] = indexes[form.get('index')] || []).push(doc);
				return send(res, 200, { result: 'created' });
			}
			if (req.method === 'GET' && url.pathname === '/get_multi_search/') {
				return send(res, 200, search(url.searchParams));
			}
			send(res, 404, { error: 'not found' });
		} catch (e) {
			send(res, 400, { error: e.message });
		}
	});
}).listen(port, '127.0.0.1');
