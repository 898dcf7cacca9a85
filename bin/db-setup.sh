#!/usr/bin/env bash
# 准备 MariaDB：缺则从 Debian 安装，未运行则启动，建库建用户；库中无表时装入 db/schema 与 db/seed。
# 用法: bin/db-setup.sh [库名] [--reset]   （默认库名 ralralia；--reset 先删库重建）
set -e
DB=ralralia
RESET=
for a in "$@"; do
  case "$a" in
    --reset) RESET=1 ;;
    *) DB="$a" ;;
  esac
done
HERE=$(cd "$(dirname "$0")/.." && pwd)
SQL="$HERE/src/main/resources/db"

if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mysqladmin -uroot status >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
  (service mariadb start || service mysql start || (mysqld_safe >/dev/null 2>&1 &)) >/dev/null 2>&1 || true
  for i in $(seq 1 60); do mysqladmin -uroot status >/dev/null 2>&1 && break; sleep 1; done
fi
mysqladmin -uroot status >/dev/null

if [ -n "$RESET" ]; then
  mysql -uroot -e "DROP DATABASE IF EXISTS \`$DB\`"
fi
mysql -uroot <<SQLEOF
CREATE DATABASE IF NOT EXISTS \`$DB\` DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'ralralia'@'localhost' IDENTIFIED BY 'ralralia';
CREATE USER IF NOT EXISTS 'ralralia'@'127.0.0.1' IDENTIFIED BY 'ralralia';
GRANT ALL PRIVILEGES ON \`$DB\`.* TO 'ralralia'@'localhost';
GRANT ALL PRIVILEGES ON \`$DB\`.* TO 'ralralia'@'127.0.0.1';
FLUSH PRIVILEGES;
SQLEOF
TABLES=$(mysql -uroot -N -e "SELECT COUNT(*) FROM information_schema.tables WHERE table_schema='$DB'")
if [ "$TABLES" = "0" ]; then
  for f in "$SQL"/schema/*.sql "$SQL"/seed/*.sql; do
    [ -f "$f" ] && mysql -uroot --default-character-set=utf8mb4 "$DB" < "$f"
  done
  echo "db-setup: $DB loaded"
else
  echo "db-setup: $DB ready"
fi
