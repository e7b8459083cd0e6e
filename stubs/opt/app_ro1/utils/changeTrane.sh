#!/bin/sh
# Stand-in for the board's script that installs the trane boot logo: it records the chosen logo
# in target/bootLogo (the program picks its own screen logo from the company name).
cd "$(dirname "$0")/../../../.." || exit 1
echo trane > target/bootLogo
