#!/usr/bin/env bash
# Starts PostgreSQL (as root) and creates the servermate role, database and table; safe to run again.
set -euo pipefail
cd "$(dirname "$0")"
command -v pg_ctlcluster >/dev/null || { apt-get update && apt-get install -y postgresql; }
version=$(ls /etc/postgresql | sort -V | tail -n 1)
pg_ctlcluster "$version" main status >/dev/null || pg_ctlcluster "$version" main start
as_postgres() { (cd / && runuser -u postgres -- psql -v ON_ERROR_STOP=1 -tAc "$1"); }
[ "$(as_postgres "SELECT 1 FROM pg_roles WHERE rolname = 'servermate'")" = 1 ] \
	|| as_postgres "CREATE ROLE servermate LOGIN PASSWORD 'servermate'"
[ "$(as_postgres "SELECT 1 FROM pg_database WHERE datname = 'servermate'")" = 1 ] \
	|| as_postgres "CREATE DATABASE servermate OWNER servermate"
PGPASSWORD=servermate PGOPTIONS="-c client_min_messages=warning" psql -q -h localhost -U servermate -d servermate -v ON_ERROR_STOP=1 -f schema.sql
