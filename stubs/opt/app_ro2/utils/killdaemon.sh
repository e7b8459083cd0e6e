#!/bin/sh
# Stand-in for the board's script that stops the watchdog daemon (the one DaemonClient tells it is alive):
# no such daemon runs on a PC, so it only says so.
echo "killdaemon: no daemon runs on a PC"
